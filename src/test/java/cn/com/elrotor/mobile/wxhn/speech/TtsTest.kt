/*
 * Robolectric tests of text-to-speech: a player that speaks long text in chunks, and the
 * voice-picker dialog whose choice TtsTools keeps. The listener counts starts and completions
 * across chunks. TtsTools holds static voice settings, so tearDown puts the voice count and
 * selection back to 1 and reloads the voices.
 */
package cn.com.elrotor.mobile.wxhn.speech

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import cn.com.elrotor.mobile.common.router.speech.TtsCommonListener
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SynthesizerListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TtsTest {
    private var begins = 0
    private var completions = 0
    private val listener = object : SynthesizerListener {
        override fun onSpeakBegin() { begins++ }
        override fun onBufferProgress(p: Int, b: Int, e: Int, s: String?) {}
        override fun onSpeakPaused() {}
        override fun onSpeakResumed() {}
        override fun onSpeakProgress(p: Int, b: Int, e: Int) {}
        override fun onCompleted(error: SpeechError?) { completions++ }
        override fun onEvent(t: Int, a: Int, b: Int, bundle: Bundle?) {}
    }

    @After
    fun tearDown() {
        TtsTools.setVoicerNum(1)
        TtsTools.setSelectedIndex(1)
        TtsTools.initVoices()
    }

    /**
     * Gives the text and listener first, then the voice, then initializes. Right after this the
     * first chunk is already under way and offset marks its end.
     */
    private fun speak(text: String): TtsPlayer {
        val player = TtsPlayer()
        player.playWithParam(text, listener)
        player.play("xiaoyu")
        player.initialize()
        return player
    }

    @Test
    fun longTextIsSpokenInChunksBrokenAtSentenceMarksWithOneCompletion() {
        // 1500 + 1 + 600 + 1 + 100 = 2202 characters. The first chunk ends just past the "。" at
        // index 1500, giving offset 1501, not at the later "，". The remaining 701 characters form
        // the second chunk.
        val text = "字".repeat(1500) + "。" + "字".repeat(600) + "，" + "字".repeat(100)
        val player = speak(text)
        assertEquals(1501, player.offset)
        // A long clock jump lets every chunk finish. Only the last one may report completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        assertEquals(2, begins)
        assertEquals(1, completions)
        assertEquals(text.length, player.offset)
    }

    @Test
    fun aLastSingleCharacterIsSpokenToo() {
        // The chunk ends after the "。" at offset 2048, leaving the single "完" as a second chunk
        // that still has to be spoken.
        val player = speak("字".repeat(2047) + "。" + "完")
        assertEquals(2048, player.offset)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        assertEquals(2, begins)
        assertEquals(1, completions)
    }

    @Test
    fun voiceChosenInTheDialogIsKept() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen: String? = null
        TtsTools().initTts(activity, TtsCommonListener { _, voicer -> chosen = voicer })
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Item 2 is the "vixy" voice, as the check below shows.
        shadowOf(dialog).clickOnItem(2)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("vixy", chosen)
        TtsTools.initVoices()
        // After the voices are reloaded, the confirmed choice is stored at index 1.
        assertEquals("vixy", TtsTools().getVoices(activity)[1])
    }

    @Test
    fun aCancelledPreviewIsNotSavedByALaterConfirm() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen: String? = null
        TtsTools().initTts(activity, TtsCommonListener { _, voicer -> chosen = voicer })
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        // Cancelling must throw away the previewed item. The next dialog, confirmed without
        // picking, still yields the earlier "xiaoyu".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TtsTools().initTts(activity, TtsCommonListener { _, voicer -> chosen = voicer })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("xiaoyu", chosen)
    }
}
