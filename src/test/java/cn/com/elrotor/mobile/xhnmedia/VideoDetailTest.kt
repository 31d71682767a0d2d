/*
 * Exercises the video detail and collection screens against the test backend, with every shadow
 * media player reporting a 1000 ms clip so playback can reach the playing state. open builds a
 * screen from a JSON params extra, and playing waits for the shared VideoPlayer to play before
 * returning its video's URL. VideoPlayer.instance lives for the whole process, so tearDown
 * releases it after each test. The float-window tests show, close, release and reset it in a fixed
 * order before checking its views.
 */
package cn.com.elrotor.mobile.xhnmedia

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.mobile.video.view.floatview.JumpNewsBean
import cn.com.elrotor.mobile.xhnmedia.video.VideoCollectionActivity
import cn.com.elrotor.mobile.xhnmedia.video.VideoDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.backend.Backend
import testing.idleMainLooperUntil
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class VideoDetailTest {
    @Before
    fun setUp() {
        Backend.start()
        // A provider applies to every data source, so whatever URL a screen picks prepares as a
        // 1000 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /** The player is one for the process: let go of this test's views and receivers. */
    @After
    fun tearDown() {
        VideoPlayer.instance.release()
    }

    /**
     * The params string goes in unchanged; the error test passes an empty object that names no
     * video.
     */
    private fun open(screen: Class<out VideoDetailActivity>, params: String) =
        Robolectric.buildActivity(screen, Intent().putExtra("params", params)).setup().get()

    /** The address of the video the player plays. */
    private fun playing(): String {
        // Waits until a video package exists and reports STATE_PLAYING, so the !! on the next line
        // cannot fail.
        idleMainLooperUntil { VideoPlayer.instance.videoPackage?.playState == VideoView.STATE_PLAYING }
        return VideoPlayer.instance.videoPackage!!.video.url
    }

    @Test
    fun playsTheBackendsVideoThatTheParamsName() {
        open(VideoDetailActivity::class.java, """{"videoId":"shipin-2","classId":"shipin"}""")
        // Backend.start() yields the address to which the video path is appended; the videoId
        // shipin-2 leads to media/video/2.mp4.
        assertEquals(Backend.start() + "media/video/2.mp4", playing())
        assertEquals("shipin 新闻 2", VideoPlayer.instance.videoPackage!!.title)
    }

    @Test
    fun paramsThatNameNoVideoShowTheError() {
        val activity = open(VideoDetailActivity::class.java, "{}")
        idleMainLooperUntil { activity.findViewById<View>(R.id.tips_error).visibility == View.VISIBLE }
        assertEquals("视频不存在", activity.findViewById<TextView>(R.id.tips_error_text).text)
    }

    @Test
    fun aCollectionListsItsVideosAndPlaysTheTappedOne() {
        val activity = open(VideoCollectionActivity::class.java, """{"videoId":"shipin-1","collectionId":"heji-1","collectionTitle":"合集"}""")
        val list = activity.findViewById<ViewGroup>(R.id.ll_videos)
        // The collection list fills asynchronously, so all three rows must exist before any row is
        // read or clicked.
        idleMainLooperUntil { list.childCount == 3 }
        assertEquals(Backend.start() + "media/video/1.mp4", playing())
        // The row at index 2 is the collection's third video, and clicking it switches playback to
        // 3.mp4.
        assertEquals("shipin 新闻 3", (list.getChildAt(2) as TextView).text)
        list.getChildAt(2).performClick()
        assertEquals(Backend.start() + "media/video/3.mp4", playing())
    }

    @Test
    fun afterTheFloatWindowClosesTheNextVideoHasTheStandardControls() {
        val activity = open(VideoCollectionActivity::class.java, """{"videoId":"shipin-1","collectionId":"heji-1","collectionTitle":"合集"}""")
        val list = activity.findViewById<ViewGroup>(R.id.ll_videos)
        idleMainLooperUntil { list.childCount == 3 }
        playing()
        val player = VideoPlayer.instance
        // The float window is shown, closed and released before the next video plays, so that play
        // has to attach the standard controller again. A non-null parent shows the controller is
        // back in a view.
        player.showFloatWindow(false, JumpNewsBean("shipin-1", "shipin"))
        player.closeFloat()
        player.release()
        list.getChildAt(2).performClick()
        playing()
        assertNotNull(player.controller!!.parent)
    }

    @Test
    fun aResetClosesTheFloatWindowAndStopsItsVideo() {
        open(VideoDetailActivity::class.java, """{"videoId":"shipin-2","classId":"shipin"}""")
        playing()
        val player = VideoPlayer.instance
        val video = player.videoPackage
        player.showFloatWindow(false, JumpNewsBean("shipin-2", "shipin"))
        val window = player.floatView!!
        // The package and the window are captured before the reset, so the checks look at the
        // objects that existed while playing. reset must both detach the window and return that
        // video to STATE_IDLE.
        player.reset()
        assertNull(window.parent)
        assertEquals(VideoView.STATE_IDLE, video!!.playState)
    }
}
