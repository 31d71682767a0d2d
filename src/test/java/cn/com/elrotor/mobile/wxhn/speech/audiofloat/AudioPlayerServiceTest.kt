package cn.com.elrotor.mobile.wxhn.speech.audiofloat

import android.content.Intent
import android.os.Looper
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
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun floatingViewAppearsWhenAudioStartsAndGoesOnClose() {
        // Animators would otherwise move the clock on with every frame (and speak the text through).
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val service = AudioServiceInstance.audioPlayerService as AudioPlayerService
        service.startAudio(activity, AudioFloatBean(1, "7", null, "早间新闻", "今天晴。明天有雨。"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val view = service.floatView!!
        assertTrue(view.isShow && view.isAttachedToWindow)
        assertEquals(1, service.getPlayState().value)
        assertTrue(BaseApplication.audioFloatPlaying)

        view.findViewById<View>(R.id.ivClose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNull(service.floatView)
        assertFalse(view.isShow || view.isAttachedToWindow)
        assertEquals(0, service.getPlayState().value)
        assertFalse(BaseApplication.audioFloatPlaying)
    }

    @Test
    fun aWebPageHasItsTextReadAloudInTheFloatingPlayer() {
        ShadowChoreographer.setPaused(true)
        Backend.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPageActivity::class.java)
            .putExtra("url", WebPages.url("audio"))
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
