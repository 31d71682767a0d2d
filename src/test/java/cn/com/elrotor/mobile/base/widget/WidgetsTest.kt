/*
 * Exercises several base widgets and helpers on a bare Activity that is built once per test
 * instance. EditTextWatcher is fed text through an EditText. ListViewForScrollView and SCardView
 * are measured and laid out by hand. ViewVisibleGoneAnimation is driven by advancing the main
 * looper's clock. SecretUtil and FileLogUtil are checked only through the strings they return.
 */
package cn.com.elrotor.mobile.base.widget

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation
import cn.com.elrotor.mobile.base.filelog.FileLogUtil
import cn.com.elrotor.mobile.base.util.SecretUtil
import cn.com.elrotor.mobile.base.widget.scardview.SCardView
import cn.com.elrotor.composebase.utils.MD5Tools
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun specialCharactersAreRefusedAndTheCompanionViewFollowsTheText() {
        val input = EditText(activity)
        val clear = TextView(activity).apply { visibility = View.GONE }
        input.addTextChangedListener(EditTextWatcher(activity, clear))
        input.setText("长沙")
        assertEquals(View.VISIBLE, clear.visibility)

        // Appending "#1" is refused as a whole: the watcher puts back the earlier text, dropping
        // the digit too, and shows a toast.
        input.text.append("#1")
        assertEquals("长沙", input.text.toString())
        assertEquals("不允许输入特殊字符!", ShadowToast.getTextOfLatestToast())

        input.setText("")
        assertEquals(View.GONE, clear.visibility)
    }

    @Test
    fun theListForScrollViewsIsAsTallAsAllItsRows() {
        val list = ListViewForScrollView(activity)
        list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, List(30) { "$it" })
        // An AT_MOST limit of 100 px is far below 30 rows, yet the list must measure its full
        // height rather than be cut to the limit.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST))
        val row = list.adapter.getView(0, null, list).apply { measure(0, 0) }.measuredHeight
        // Worked numbers: 30 rows have 29 dividers between them, so removing 29 divider heights
        // must leave exactly 30 row heights.
        assertEquals(30 * row, list.measuredHeight - list.dividerHeight * 29)
    }

    @Test
    fun theHeightAnimationShowsThenHidesAView() {
        // Height 0 and GONE is the collapsed start state; the animation ends with
        // layoutParams.height at the height passed to visible().
        val view = View(activity).apply { layoutParams = android.view.ViewGroup.LayoutParams(10, 0); visibility = View.GONE }
        ViewVisibleGoneAnimation.visible(view, 200)
        // The main looper is paused under Robolectric, so the animation only advances as looper
        // time is idled; 400 ms is past its end.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(200, view.layoutParams.height)
        assertEquals(View.VISIBLE, view.visibility)

        ViewVisibleGoneAnimation.gone(view)
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, view.visibility)

        // Shown again while the collapse still runs, it stays shown.
        ViewVisibleGoneAnimation.visible(view, 200)
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        ViewVisibleGoneAnimation.gone(view)
        ViewVisibleGoneAnimation.visible(view, 200)
        // Once the clock runs, the height is back at the full 200 as well, not left part-way
        // through the cancelled collapse.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(200, view.layoutParams.height)
    }

    @Test
    fun theSignatureHashesTheRearrangedKeyAndTime() {
        // Worked examples: key "abc" with time "de" hashes "edcba", and with "def" it hashes
        // "afedcb"; an empty key returns an empty string without hashing; startTwoStep hashes its
        // two arguments joined in order.
        assertEquals(MD5Tools.md5("edcba"), SecretUtil.startOneStep("abc", "de"))
        assertEquals(MD5Tools.md5("afedcb"), SecretUtil.startOneStep("abc", "def"))
        assertEquals("", SecretUtil.startOneStep("", "1"))
        assertEquals(MD5Tools.md5("143secret"), SecretUtil.startTwoStep("143", "secret"))
    }

    @Test
    fun theFileLogFormatsDatedFilesAndTimedLines() {
        FileLogUtil.init(false)
        val formatter = FileLogUtil.VocLogFormatter()
        // The time argument is 0, yet the expected name uses today's date, so the file name comes
        // from the current clock.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date()) + ".txt", formatter.formatFileName(0))
        val line = formatter.formatLine(0, "D", "tag", "hello")
        // Each line is expected as month-day, a time with milliseconds, two numbers joined by a
        // dash, then level/tag: message.
        assertEquals(true, line.matches(Regex("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} \\d+-\\d+ D/tag: hello")))
    }

    @Test
    fun theCardKeepsRoomForItsShadowWhichFallsAwayFromTheLight() {
        val card = SCardView(activity)
        card.radius = 0f
        card.cardElevation = 8f
        card.maxCardElevation = 8f
        val content = View(activity)
        card.addView(content, android.widget.FrameLayout.LayoutParams(-1, -1))
        card.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        card.layout(0, 0, 200, 100)
        card.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888)))
        // Worked numbers: the 200-wide card keeps 8 on each side, so the content spans 8 to 192;
        // vertically it spans 8 to 88, leaving 12 below and 8 above.
        assertEquals(8, card.paddingTop)
        // The light is above by default: the card moves up by half the shadow, which falls below.
        assertEquals(listOf(8, 8, 192, 88), listOf(content.left, content.top, content.right, content.bottom))
    }
}
