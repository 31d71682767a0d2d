/*
 * Robolectric test of the audio bar that reads a list of news items in order. SoundManager is
 * given a bare layout holding only the views it looks up, plus two items of different length.
 * Tapping play starts the first item, which finishes within five seconds. The manager then moves
 * to the second item, and after the last one it returns to idle at index 0.
 */
package cn.com.elrotor.mobile.wxhn.speech.audio

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.com.elrotor.mobile.wxhn.speech.audio.bean.TodayNews
import com.evnedor.wxhn.activity.R
import com.gelitenight.waveview.library.WaveView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SoundManagerTest {
    @Test
    fun audioBarAdvancesToTheNextItemOnCompletion() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        // Plain views carrying the ids the manager looks up; only their ids and clicks matter
        // here.
        for (id in listOf(R.id.sound_play_fl, R.id.sound_play_left, R.id.sound_play_right)) {
            root.addView(View(activity).apply { this.id = id })
        }
        for (id in listOf(R.id.sound_play_img, R.id.sound_play_bt_img)) {
            root.addView(ImageView(activity).apply { this.id = id })
        }
        val title = TextView(activity).apply { id = R.id.sound_play_title }
        root.addView(title)
        root.addView(WaveView(activity).apply { id = R.id.sound_wave })
        val news = listOf(TodayNews("第一条", "短。", ""), TodayNews("第二条", "内容较长。".repeat(10), ""))
        val manager = SoundManager(activity, root, news, 0)
        // The cover's animators would otherwise move the clock on with every frame.
        ShadowChoreographer.setPaused(true)
        try {
            root.findViewById<View>(R.id.sound_play_fl)!!.performClick()
            assertEquals("第一条", title.text.toString())
            // Five seconds is enough for the short first item but not the second, so the bar
            // should be playing item 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(1, manager.currentIndex)
            assertEquals("第二条", title.text.toString())
            assertEquals(manager.playingState, manager.state)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            // After the last item the index wraps back to 0 and the state is idle.
            assertEquals(manager.idleState, manager.state)
            assertEquals(0, manager.currentIndex)
        } finally {
            ShadowChoreographer.setPaused(false)
            manager.release()
        }
    }
}
