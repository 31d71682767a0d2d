/*
 * Checks how TuiGuangManager.checkCode reacts to clipboard text: which text it sends for lookup,
 * what TuiGuangDialogV2 then shows, and which page confirm opens. check() puts text on the
 * clipboard, calls checkCode and advances 200 ms. It then waits until the clipboard is empty,
 * which happens once a sent code has been answered. The dialog is held in the static
 * TuiGuangDialogV2.dialog, so it is nulled before and after each test. UserGrowData is reset so
 * devices added in one test do not carry over.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.router.Screens
import cn.com.elrotor.mobile.common.utils.CommonTools
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.UserGrowData
import testing.idleMainLooperUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TuiGuangManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start()
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        TuiGuangDialogV2.dialog = null
    }

    @After
    fun tearDown() {
        UserGrowData.reset()
        TuiGuangDialogV2.dialog = null
    }

    /** Copies the text, checks the clipboard and waits until the check is answered (the clipboard is cleared). */
    private fun check(text: String) {
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))
        TuiGuangManager.checkCode()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Waiting on an empty clipboard would not end for text that is never sent, so such text is
        // checked with the manual steps of the last test.
        idleMainLooperUntil { CommonTools.getClipContent().isEmpty() }
    }

    private fun dialogText(id: Int) = TuiGuangDialogV2.dialog!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aCodeOfThreeLettersAndFourDigitsShowsThePromoterAndConfirmOpensThePage() {
        // Three letters then four digits is taken as a code; the dialog shows the first character
        // of the name as the head text, then the full name and the code.
        check("abc1234")

        assertTrue(TuiGuangDialogV2.dialog!!.isShowing)
        assertEquals("张", dialogText(R.id.tv_head_name))
        assertEquals("张三", dialogText(R.id.tv_name))
        assertEquals("abc1234", dialogText(R.id.tv_code))
        TuiGuangDialogV2.dialog!!.findViewById<android.view.View>(R.id.btn_confirm)!!.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Screens.WEB_PAGE, page.component!!.className)
        // Confirm opens the web page whose url ends in promotion/ plus the code and hides the
        // dialog, while the dialog object stays set.
        assertTrue(page.getStringExtra("url")!!.endsWith("promotion/abc1234"))
        assertFalse(TuiGuangDialogV2.dialog!!.isShowing)
    }

    @Test
    fun aCodeBetweenMarksWithJumpNowOpensThePageAtOnce() {
        // The code between the ## marks is picked out of the surrounding text; for this code no
        // dialog is created and the page opens directly.
        check("打开客户端##xyz0001##加入")

        assertNull(TuiGuangDialogV2.dialog)
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("url")!!.endsWith("promotion/xyz0001"))
    }

    @Test
    fun anAlreadyPromotedDeviceCannotConfirm() {
        // The device id is added to the promoted set, so the dialog still shows but its confirm
        // button is disabled.
        UserGrowData.PROMOTED_DEVICES.add(Tools.getDeviceId())
        check("abc1234")

        assertFalse(TuiGuangDialogV2.dialog!!.findViewById<android.view.View>(R.id.btn_confirm)!!.isEnabled)
    }

    @Test
    fun otherTextIsNotSentAndAnUnknownCodeShowsNothing() {
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "abc12345"))
        TuiGuangManager.checkCode()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("abc12345", CommonTools.getClipContent())

        // This text has the right form, so it is sent and the clipboard cleared, but its answer
        // yields neither a dialog nor a page.
        check("zzz9999")
        assertNull(TuiGuangDialogV2.dialog)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
