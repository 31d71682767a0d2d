/*
 * Feeds EditorView2List two news items and checks its banner pager and its links. setData takes an
 * EditorViewModel whose dataList holds BaseViewModels with a NORMAL_NEWS router. The main looper
 * is then idled so the pages are built, and each click is checked through the next activity the
 * shadow records as started.
 */
package cn.com.elrotor.mobile.common.commonview.editorview

import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.NewsType
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.router.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorView2ListTest {
    @Test
    fun theBannerShowsTheNewsAndMoreOpensTheList() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = EditorView2List(activity, false)
        activity.setContentView(view)
        view.setData(EditorViewModel().apply {
            dataList = listOf("一", "二").map { t ->
                BaseViewModel().apply { router = BaseRouter().apply { title = t; newsType = NewsType.NORMAL_NEWS } }
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val pager = view.dataBinding.ultraViewPager.viewPager
        val pages = (0 until pager.childCount).map { pager.getChildAt(it) }
        // Compared as sets, so the order of the pager's children does not matter.
        assertEquals(setOf("一", "二"), pages.map { it.findViewById<TextView>(R.id.zbtj_title).text.toString() }.toSet())

        // Tapping a page opens the news detail screen; the more link opens the column screen with
        // a fixed title that is not taken from the data.
        pages[0].performClick()
        assertEquals(Screens.NEWS_DETAIL, shadowOf(activity).nextStartedActivity.component!!.className)
        view.dataBinding.getMore2.performClick()
        val more = shadowOf(activity).nextStartedActivity
        assertEquals(Screens.COLUMN, more.component!!.className)
        assertEquals("总编推荐", more.getStringExtra("title"))
    }
}
