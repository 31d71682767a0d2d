/*
 * Checks the singleton Mp3Player against Robolectric's ShadowMediaPlayer. A 60-second media entry
 * is registered for a local URL, and a listener records every callback into events. The test then
 * walks through play, pause, resume and stop while asserting playStatus and the order of
 * callbacks. tearDown releases the shared instance so its state does not reach other tests.
 */
package cn.com.elrotor.mobile.wxhn.speech.mp3player

import android.os.Looper
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class Mp3PlayerTest {
    private val url = "http://127.0.0.1/audio.mp3"
    private val events = mutableListOf<String>()

    @After
    fun tearDown() {
        Mp3Player.getInstance().release()
    }

    @Test
    fun mp3PlaysPausesAndResumes() {
        // The shadow player cannot prepare a data source with no registered info.
        // MediaInfo(60_000, 0) gives a track of 60 000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val player = Mp3Player.getInstance()
        // Releasing first clears any player left over from an earlier use of the singleton before
        // the new listener is set.
        player.release()
        player.setStateListener(object : MediaPlayStateListener {
            override fun start() { events += "start" }
            override fun pause() { events += "pause" }
            override fun stop() { events += "stop" }
            override fun onCompletion() { events += "completion" }
        })
        player.play(AudioFloatBean(2, null, "音频", url))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ManagedMediaPlayer.Status.STARTED, player.playStatus)
        player.pauseIfPlaying()
        assertEquals(ManagedMediaPlayer.Status.PAUSED, player.playStatus)
        player.resumeIfPaused()
        assertEquals(ManagedMediaPlayer.Status.STARTED, player.playStatus)
        player.stopPlayback()
        // One play call yields two start events before the pause; resume adds a third start and
        // stopPlayback adds stop.
        assertEquals(listOf("start", "start", "pause", "start", "stop"), events)
        // resumeIfPaused does not restart a stopped player, so the status stays STOPPED.
        player.resumeIfPaused()
        assertEquals(ManagedMediaPlayer.Status.STOPPED, player.playStatus)
    }
}
