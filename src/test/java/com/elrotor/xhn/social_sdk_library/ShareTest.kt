/*
 * Tests sharing. It covers ShareAdapter's labels and the popup sheet that UmengService.show builds
 * from a Bundle of flags. It also covers the copy-link entry, and CustomShare.shareToPlatform's
 * choice between a web card and a poster image. Finished shares are read from ShareAction.SHARED,
 * which reset clears after every test so one test's shares never count in another.
 */
package com.elrotor.xhn.social_sdk_library

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * JUnit creates a new instance for each test, so every test gets an activity of its own.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun reset() = ShareAction.SHARED.clear()

    /**
     * The popup is added straight to the decor view, so it is searched for among the decor view's
     * direct children. A null result means the sheet is closed.
     */
    private fun sheet(): ShareNewPopupView? = (activity.window.decorView as ViewGroup).let { decor ->
        (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<ShareNewPopupView>().firstOrNull()
    }

    /**
     * Labels are read from the attached child rows, so only rows that have been laid out are
     * counted.
     */
    private fun names(grid: RecyclerView) = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.share_name).text.toString() }

    @Test
    fun shareGridShowsItsLabels() {
        val adapter = ShareAdapter(activity, arrayOf("微博", "微信"))
        // Passing no recycled view makes getView build each row anew, in adapter order.
        val views = (0 until adapter.count).map { adapter.getView(it, null, FrameLayout(activity)) }
        assertEquals(listOf("微博", "微信"), views.map { it.findViewById<TextView>(R.id.share_name).text.toString() })
    }

    @Test
    fun sheetFromBundleShowsWhatTheBooleansAllowAndCopiesTheLink() {
        // The flags decide which entries appear: the poster entry is off, while copy link and font
        // size are on.
        UmengService().show(activity, Bundle().apply {
            putBoolean("isShowPoster", false)
            putBoolean("isShowCopyLink", true)
            putBoolean("isShowFontSize", true)
            putString("title", "标题")
            putString("url", "http://127.0.0.1/news/7")
        })
        // The sheet is shown through the main looper, so the looper is idled before the decor view
        // is searched.
        ShadowLooper.idleMainLooper()
        val sheet = sheet()!!
        assertEquals(listOf("朋友圈", "微信", "微博", "QQ", "QQ空间", "复制链接"), names(sheet.findViewById(R.id.recyclerView)))
        // No page behind the sheet, so no collect entry; report is always there, dislike is off.
        assertEquals(listOf("字号设置", "举报"), names(sheet.findViewById(R.id.sec_recyclerView)))

        val grid = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // Index 5 is the copy-link entry, the last one in the first grid as asserted above.
        // Clicking it copies the url, shows a toast and dismisses the sheet.
        grid.getChildAt(5).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("http://127.0.0.1/news/7", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        assertNull(sheet())
    }

    @Test
    fun shareToPlatformSendsAWebCardOrThePoster() {
        // A 150-character description with a link. This call becomes the web card to WEIXIN_CIRCLE
        // checked below, with the description cut to 120 characters.
        CustomShare.shareToPlatform("标题", "x".repeat(150), "http://127.0.0.1/a.jpg", "http://127.0.0.1/news/1", 0, 2, "", null)
        // An empty link with a poster URL set. This call becomes the image share to QQ, which
        // carries the poster rather than the thumbnail.
        CustomShare.shareToPlatform("标题", "", "http://127.0.0.1/a.jpg", "", 1, 3, "http://127.0.0.1/poster.jpg", null)
        // A web share without a link sends nothing.
        CustomShare.shareToPlatform("标题", "", "", "", 0, 1, "", null)
        // Shares complete through the main looper, so the looper is idled before SHARED is read.
        ShadowLooper.idleMainLooper()

        // The destructuring relies on SHARED keeping the entries in call order.
        val (web, image) = ShareAction.SHARED
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, web.platform)
        val card = web.media as com.umeng.socialize.media.UMWeb
        assertEquals(120, card.description.length)
        assertEquals("http://127.0.0.1/a.jpg", card.thumb.url)
        assertEquals(SHARE_MEDIA.QQ, image.platform)
        assertEquals("http://127.0.0.1/poster.jpg", (image.media as UMImage).url)
        // Only two entries are recorded, which shows that the third call added nothing.
        assertEquals(2, ShareAction.SHARED.size)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }
}
