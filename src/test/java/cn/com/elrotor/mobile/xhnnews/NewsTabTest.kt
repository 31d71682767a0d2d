package cn.com.elrotor.mobile.xhnnews

import android.view.View
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.splashactivity.SplashActivity
import cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.DingyueActivity
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.NewsData
import testing.resumeComposeDispatcher

@RunWith(RobolectricTestRunner::class)
class NewsTabTest {
    @get:Rule
    val rule = createAndroidComposeRule<SplashActivity>()

    @Before
    fun setUp() {
        resumeComposeDispatcher()
        Backend.start()
        NewsData.reset()
    }

    private fun newsTab() = rule.activity.supportFragmentManager.fragments.firstOrNull { it is CloudNewsIndicatorFragment }

    @Test
    fun theNewsTabShowsTheChannelsAsTabsAndAChannelsNews() {
        rule.onNodeWithText("同意").performClick()
        rule.waitUntil(10_000) { newsTab()?.view?.findViewById<ViewPager>(R.id.fragment_indicaor_viewpager)?.adapter != null }
        val pager = newsTab()!!.requireView().findViewById<ViewPager>(R.id.fragment_indicaor_viewpager)
        // The fixed channel, then the five the backend marks as default.
        assertEquals(listOf("推荐", "要闻", "本地", "视频", "科技", "体育"),
            (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        // The first channel's news list, from the backend's first page.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("tuijian 新闻 1").fetchSemanticsNodes().isNotEmpty() }
        // The header's subscribe button opens the subscription screen.
        newsTab()!!.requireView().findViewById<View>(R.id.btn_dingyue).performClick()
        assertEquals(DingyueActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity.component!!.className)
    }
}
