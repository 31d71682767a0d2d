/*
 * Drives CommonDialog's confirm, bottom-menu and loading views, and CustomDialog, on a plain
 * Activity. Each is found by its visible text rather than by an id. find walks the view tree
 * depth-first, and onScreen searches the activity's window, so a null result means the popup has
 * left that window. CustomDialog shows in a window of its own, so its test searches the latest
 * dialog's decor view and advances the main looper before checking the choice.
 */
package cn.com.elrotor.mobile.base.widget.commondialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import cn.com.elrotor.mobile.base.widget.CustomDialog
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CommonDialogTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Returns the first TextView whose text equals text exactly, checking the view itself before
     * its children in order; returns null when nothing matches.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Searches only the activity window's decor view, which is where these popups attach, so a
     * dismissed popup gives null.
     */
    private fun onScreen(text: String) = find(activity.window.decorView, text)

    @Test
    fun theConfirmDialogsButtonsCallTheirListenersAndOnlyTheyCloseIt() {
        val calls = ArrayList<String>()
        CommonDialog.showConfirmDialog(activity, "提示", "删除吗", "取消", "确认", { calls.add("confirm") }, { calls.add("cancel") })
        // A tap outside the content does not close it.
        generateSequence(onScreen("删除吗")) { it.parent as? View }.first { it is BasePopupView }.performClick()
        assertNotNull(onScreen("删除吗"))

        onScreen("确认")!!.performClick()
        assertEquals(listOf("confirm"), calls)
        assertNull(onScreen("删除吗"))

        // A second dialog is needed because the confirm button dismissed the first; the cancel
        // path appends to the same calls list, so the earlier entry stays.
        CommonDialog.showConfirmDialog(activity, "提示", "删除吗", "取消", "确认", { calls.add("confirm") }, { calls.add("cancel") })
        onScreen("取消")!!.performClick()
        assertEquals(listOf("confirm", "cancel"), calls)
        assertNull(onScreen("删除吗"))
    }

    @Test
    fun theBottomMenuTellsTheChosenRowAndTheLoadingViewShowsItsText() {
        var chosen = -1
        CommonDialog.showBottomMenuDialog(activity, arrayOf("拍照", "相册")) { position, _ -> chosen = position }
        // The menu shows a heading that was not passed in; the test uses it to tell whether the
        // menu is still on screen.
        assertNotNull(onScreen("请选择"))
        onScreen("相册")!!.performClick()
        // position is zero-based: the second row gives 1.
        assertEquals(1, chosen)
        assertNull(onScreen("请选择"))

        // The returned view is shown and dismissed by the caller through show() and dismiss(); its
        // text is the string passed here.
        val loading = CommonDialog.createLoadingView(activity, "请稍后", false)
        loading.show()
        assertNotNull(onScreen("请稍后"))
        loading.dismiss()
        assertNull(onScreen("请稍后"))
    }

    @Test
    fun theCustomDialogTellsTheChosenRow() {
        var chosen = -1
        CustomDialog(activity, "清晰度", arrayOf("标清", "高清"), IDialogCallback { chosen = it }).show()
        // Runs queued main-looper work so the dialog's list is in place before its window is
        // searched.
        ShadowLooper.idleMainLooper()
        val row = find(ShadowDialog.getLatestDialog().window!!.decorView, "高清")!!
        (row.parent as ListView).performItemClick(row, 1, 1)
        // Advances 200 ms of looper time so any delayed delivery of the choice has run before the
        // check.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(1, chosen)
    }
}
