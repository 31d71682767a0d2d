/*
 * Checks that GlidePauseOnScrollListener, bound to an activity, pauses that activity's Glide
 * requests while a list flings. Touch scrolling leaves them running, a fling pauses them and idle
 * resumes them. The AbsListView argument is null, so the scroll state alone decides.
 */
package cn.com.elrotor.mobile.common.views.photo

import android.widget.AbsListView.OnScrollListener
import androidx.activity.ComponentActivity
import com.bumptech.glide.Glide
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlidePauseOnScrollListenerTest {
    @Test
    fun flingingPausesTheGalleryLoadsAndStoppingResumesThem() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // With the flags false and true, a touch scroll does not pause loading but a fling does.
        val listener = GlidePauseOnScrollListener(false, true).apply { setActivity(activity) }

        listener.onScrollStateChanged(null, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
        assertFalse(Glide.with(activity).isPaused)
        listener.onScrollStateChanged(null, OnScrollListener.SCROLL_STATE_FLING)
        assertTrue(Glide.with(activity).isPaused)
        listener.onScrollStateChanged(null, OnScrollListener.SCROLL_STATE_IDLE)
        assertFalse(Glide.with(activity).isPaused)
    }
}
