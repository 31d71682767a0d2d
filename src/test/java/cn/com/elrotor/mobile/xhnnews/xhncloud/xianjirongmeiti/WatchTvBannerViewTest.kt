/*
 * Builds WatchTvBannerView in a plain activity with a RecyclerView and gives it six ads whose live
 * JSON has livestatus 2. It checks that the banner pager holds only five ads and shows the first
 * title with the 直播中 tag. It then checks that the more link starts WatchTvXianChangActivity with
 * all six ads in its list.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.WatchTvBannerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WatchTvBannerViewTest {
    @Test
    fun bannerShowsFiveWithTheLiveTagAndMoreOpensTheWholeList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val banner = WatchTvBannerView(activity, list)
        activity.setContentView(banner)
        // Six ads is one more than the banner shows, so both the cap of five and the full list on
        // the next screen can be seen.
        val ads = ArrayList((1..6).map { i -> News_ad().apply { ADName = "节目$i"; live = "{\"livestatus\":\"2\"}" } })
        banner.setData(ads)

        assertEquals(5, banner.headerPager().adapter!!.count)
        assertEquals("节目1", banner.findViewById<TextView>(R.id.title_view).text)
        assertEquals("直播中", banner.findViewById<TextView>(R.id.status_tag).text)

        banner.findViewById<android.view.View>(R.id.more_layout).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WatchTvXianChangActivity::class.java.name, started.component!!.className)
        val shown = Robolectric.buildActivity(WatchTvXianChangActivity::class.java, started).setup().get()
        // The list is the first child of news_page_content. Six rows show the intent carried every
        // ad, not only the five in the banner.
        val rows = (shown.findViewById<android.widget.FrameLayout>(R.id.news_page_content).getChildAt(0) as RecyclerView).adapter!!
        assertEquals(6, rows.itemCount)
    }

    /**
     * Finds the banner's pager by id; the test uses only its adapter count.
     */
    private fun WatchTvBannerView.headerPager() =
        findViewById<com.tmall.ultraviewpager.UltraViewPager>(R.id.banner_view_pager)
}
