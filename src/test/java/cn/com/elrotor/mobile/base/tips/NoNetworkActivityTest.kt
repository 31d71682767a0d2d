/*
 * Starts NoNetworkActivity through its full lifecycle and checks its header: the centre title
 * text, an invisible right-hand view, and that a click on the left-hand view finishes the
 * activity.
 */
package cn.com.elrotor.mobile.base.tips

import android.view.View
import android.widget.TextView
import cn.com.elrotor.mobile.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoNetworkActivityTest {
    @Test
    fun showsItsTitleAndTheBackArrowCloses() {
        val activity = Robolectric.buildActivity(NoNetworkActivity::class.java).setup().get()
        assertEquals("网络无法连接", activity.findViewById<TextView>(R.id.common_center).text.toString())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.common_right).visibility)

        // isFinishing turns true once finish() has been called, so this click alone must close the
        // screen.
        activity.findViewById<View>(R.id.common_left).performClick()

        assertTrue(activity.isFinishing)
    }
}
