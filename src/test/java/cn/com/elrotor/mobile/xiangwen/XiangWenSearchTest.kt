/*
 * Drives the question search screen end to end. The search fragment is hosted in a bare activity.
 * A query fills its list from the backend started first. A tap on a row must start the detail
 * screen with the question's id and URL, and clearing the search must empty the list. The steps
 * run in this order because each one relies on the state the one before it leaves.
 */
package cn.com.elrotor.mobile.xiangwen

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity
import cn.com.elrotor.mobile.xiangwen.search.XiangwenSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class XiangWenSearchTest {
    @Test
    fun aSearchListsTheMatchingQuestionsAndATapOpensTheDetail() {
        // The backend is started before anything else so the search has an answer to fetch.
        Backend.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = XiangwenSearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(cn.com.elrotor.mobile.base.R.id.recyclerview)

        fragment.search("停车")
        // The search answers asynchronously, so the main looper is run until rows arrive.
        // Asserting at once would see an empty adapter.
        idleMainLooperUntil { list.adapter!!.itemCount > 0 }
        assertEquals(10, list.adapter!!.itemCount) // the first page of 12
        // RecyclerView creates child views only during layout, so it is measured and laid out by
        // hand. Without this, getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 2000)
        val title = list.getChildAt(0).findViewById<TextView>(R.id.reporter_action_title)
        assertEquals("记者问政第1问：小区停车难", title.text)

        (title.parent as View).performClick() // the row's layout
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(XiangWenDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("q1", intent.getStringExtra("id"))
        assertEquals("/xiangwen/q1", intent.getStringExtra("url"))
        // The default of true makes this assertion fail when the extra is missing, so it checks
        // that the extra is present and false.
        assertFalse(intent.getBooleanExtra("is_complaint", true))
        // The captured intent is fed to a real build of the detail activity to check that the
        // screen reads the extras into its title.
        val detail = Robolectric.buildActivity(XiangWenDetailActivity::class.java, intent).setup().get()
        assertEquals("记者问政第1问：小区停车难", detail.findViewById<TextView>(R.id.xiangwen_detail_title).text)

        fragment.clearSearch()
        assertEquals(0, list.adapter!!.itemCount)
    }
}
