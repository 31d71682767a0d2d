/*
 * Drives the floating audio player under Robolectric. Each test starts a bean on the shared player
 * service, steps the main looper by fixed amounts of time, and then checks the floating view, the
 * service's play state and the application-wide playing flag. startAudio pauses the choreographer
 * and tearDown unpauses it, so a paused choreographer never carries over into the next test. The
 * web-page test reaches the same service through a page served by the test backend rather than
 * through a direct call.
 */
package cn.com.elrotor.mobile.wxhn.speech.audiofloat

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.com.elrotor.mobile.base.R
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioServiceInstance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import stubs.backend.Backend
import stubs.backend.WebPages
import testing.idleMainLooperUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {
    @After
    fun tearDown() {
        // This runs after every test, including a failed one. The paused state of
        // ShadowChoreographer is static, so without this every later test would run with frozen
        // frames.
        ShadowChoreographer.setPaused(false)
    }

    /** Starts [bean] from an activity, with the choreographer paused. */
    private fun startAudio(bean: AudioFloatBean): AudioPlayerService {
        // Animators would otherwise move the clock on with every frame (and speak the text through).
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The service comes from the shared AudioServiceInstance holder, so all tests here act on
        // one object. The cast requires that holder to contain an AudioPlayerService.
        val service = AudioServiceInstance.audioPlayerService as AudioPlayerService
        service.startAudio(activity, bean)
        return service
    }

    @Test
    fun floatingViewAppearsWhenAudioStartsAndGoesOnClose() {
        val service = startAudio(AudioFloatBean(1, "7", null, "早间新闻", "今天晴。明天有雨。"))
        // 100 ms of looper time lets posted work run so the view is attached before it is read.
        // floatView!! fails the test at once if no view was made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val view = service.floatView!!
        assertTrue(view.isShow && view.isAttachedToWindow)
        // The play state goes from 1 here to 0 after the close, in step with
        // BaseApplication.audioFloatPlaying.
        assertEquals(1, service.getPlayState().value)
        assertTrue(BaseApplication.audioFloatPlaying)

        view.findViewById<View>(R.id.ivClose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNull(service.floatView)
        assertFalse(view.isShow || view.isAttachedToWindow)
        assertEquals(0, service.getPlayState().value)
        assertFalse(BaseApplication.audioFloatPlaying)
        // The cover stops turning with the view gone.
        val angle = view.getCircleImageView().rotation
        // A full second of looper time would turn the cover further if a rotation were still
        // running, so an unchanged angle shows the rotation has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(angle, view.getCircleImageView().rotation)
    }

    /** Runs the looper on by [ms], a frame of the paused choreographer each 50 ms. */
    private fun idle(ms: Long) = repeat((ms / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @Test
    fun contentOpenedAgainAfterAnOutsideTouchStaysItsFiveSeconds() {
        val service = startAudio(AudioFloatBean(1, "8", null, "午间新闻", "多云。"))
        val view = service.floatView!!
        val content = view.findViewById<View>(R.id.audio_content)
        idle(1000)
        // The outside touch comes after one second, and one more second later the content is
        // expected to be hidden.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        idle(1000)
        assertEquals(View.GONE, content.visibility)

        // Clicking the view shows the content again. It must still be visible at 4 s and gone by 6
        // s, so the hiding delay counts from this click and is not shortened by the earlier
        // outside touch.
        view.performClick()
        idle(4000)
        assertEquals(View.VISIBLE, content.visibility)
        idle(2000)
        assertEquals(View.GONE, content.visibility)
        // Closing at the end leaves the shared service with no floating view for the tests that
        // follow.
        view.findViewById<View>(R.id.ivClose)!!.performClick()
    }

    @Test
    fun aWebPageHasItsTextReadAloudInTheFloatingPlayer() {
        ShadowChoreographer.setPaused(true)
        Backend.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPageActivity::class.java)
            .putExtra("url", WebPages.url("audio"))
        // The page's url comes from the test backend, and loading that page leads to audio on the
        // shared service without the test calling startAudio.
        Robolectric.buildActivity(WebPageActivity::class.java, intent).setup()
        val service = AudioServiceInstance.audioPlayerService as AudioPlayerService
        // The speech engine steps on with the clock.
        idleMainLooperUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); service.floatView != null }
        val view = service.floatView!!
        assertEquals(1, service.getPlayState().value)
        // The page's Base64 content is decoded and read after the title.
        assertEquals("春到湘江", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("湘江两岸春意正浓。市民沿江漫步，赏花踏青。", service.getAudioData()!!.content)

        view.findViewById<View>(R.id.ivClose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNull(service.floatView)
    }
}
