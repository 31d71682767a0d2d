/*
 * Tests the witness column screen against the test backend. open starts the screen with a title
 * and a classid extra, and presenterOf reads the presenter through reflection so the tests can
 * watch items load. The first test pages to 20 items, lays out the list so view holders exist,
 * taps one item and builds the detail screen from the captured intent. The second test checks that
 * a channel's last page stops paging and shows a toast.
 */
package cn.com.elrotor.mobile.xhnmedia

import android.content.Intent
import cn.com.elrotor.mobile.base.activity.BaseMvpActivity
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessColumnActivity
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomePresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class WitnessColumnTest {
    @Before
    fun setUp() {
        Backend.start()
    }

    /** The player is one for the process: let go of this test's views and receivers. */
    @After
    fun tearDown() {
        VideoPlayer.instance.release()
    }

    /**
     * The field is declared on BaseMvpActivity, so it is looked up on that class and not on the
     * subclass. Renaming the field breaks this getter.
     */
    private val WitnessColumnActivity.presenterOf: WitnessPersonalHomePresenter
        get() = BaseMvpActivity::class.java.getDeclaredField("presenter").also { it.isAccessible = true }.get(this) as WitnessPersonalHomePresenter

    private fun open(classId: String): WitnessColumnActivity {
        val intent = Intent().putExtra("title", "目击").putExtra("classid", classId)
        return Robolectric.buildActivity(WitnessColumnActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsPagesAndOpensTheTappedVideo() {
        val activity = open("0")
        // The first page holds 10 items, and its first video is 目击视频25.
        idleMainLooperUntil { activity.presenterOf.items.size == 10 }
        assertEquals("目击视频25", activity.presenterOf.videos[0].title)
        activity.presenterOf.loadMore()
        idleMainLooperUntil { activity.presenterOf.items.size == 20 }
        // The list is not laid out on its own here. Measuring it and laying it out in a 1000 by
        // 10000 box creates enough rows to bind position 12.
        activity.videoRecyclerView.measure(0, 0)
        activity.videoRecyclerView.layout(0, 0, 1000, 10000)
        activity.videoRecyclerView.findViewHolderForAdapterPosition(12)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WitnessDetailActivity::class.java.name, started.component!!.className)
        // The index travels as a string, and the whole loaded list of 20 items goes along as a
        // serializable extra.
        assertEquals("12", started.getStringExtra("index"))
        @Suppress("UNCHECKED_CAST")
        val videos = started.getSerializableExtra("videoList") as ArrayList<Witness>
        assertEquals(20, videos.size)
        // This is set just before the detail screen starts, so its player can prepare any URL as a
        // 1000 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val detail = Robolectric.buildActivity(WitnessDetailActivity::class.java, started).setup().get()
        assertEquals(videos[12].title, detail.findViewById<android.widget.TextView>(R.id.tv_title).text)
    }

    @Test
    fun aChannelListsOnlyItsVideosAndTheLastPageEndsTheList() {
        val activity = open("3019")
        // Channel 3019 has five items in all. loadMore then finds no more and shows the toast, and
        // the adapter count stays at five.
        idleMainLooperUntil { activity.presenterOf.items.size == 5 }
        activity.presenterOf.loadMore()
        idleMainLooperUntil { ShadowToast.getTextOfLatestToast() == "没有更多了" }
        assertEquals(5, activity.homeAdapter.itemCount)
    }
}
