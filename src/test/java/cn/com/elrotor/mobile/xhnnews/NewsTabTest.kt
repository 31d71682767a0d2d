/*
 * Runs the main screen from SplashActivity under a Compose rule and the test backend. It accepts
 * the consent dialog and waits until the news tab fragment's ViewPager has an adapter. Tests read
 * tab titles from that adapter, find Compose nodes by text, and read the next started activity
 * from the shadow to see where a tap leads. The reload test adds a channel to the backend data and
 * calls the fragment's private requestData through reflection before jumping to the default
 * channel.
 */
package cn.com.elrotor.mobile.xhnnews

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.splashactivity.SplashActivity
import cn.com.elrotor.mobile.xhnmedia.video.VideoDetailActivity
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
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
import testing.idleMainLooperUntil
import testing.resumeComposeDispatcher
import java.time.Duration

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

    /**
     * Returns null until the fragment is added, which is why openNewsTab waits using safe calls.
     */
    private fun newsTab() = rule.activity.supportFragmentManager.fragments.firstOrNull { it is CloudNewsIndicatorFragment }

    /**
     * Waits up to 10 s for at least one node with the text; if the text never appears, the test
     * fails with a timeout.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so successive calls see the
     * launches in order.
     */
    private fun startedScreen() = shadowOf(rule.activity).nextStartedActivity.component!!.className

    private fun openNewsTab(): ViewPager {
        // The consent dialog blocks the main page until 同意 is pressed.
        rule.onNodeWithText("同意").performClick()
        rule.waitUntil(10_000) { newsTab()?.view?.findViewById<ViewPager>(R.id.fragment_indicaor_viewpager)?.adapter != null }
        return newsTab()!!.requireView().findViewById<ViewPager>(R.id.fragment_indicaor_viewpager)!!
    }

    @Test
    fun theNewsTabShowsTheChannelsAsTabsAndAChannelsNews() {
        val pager = openNewsTab()
        // The fixed channel, then the five the backend marks as default.
        assertEquals(listOf("推荐", "要闻", "本地", "视频", "科技", "体育"),
            (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        // The first channel's news list, from the backend's first page.
        waitForText("tuijian 新闻 1")
        // A news item opens its detail screen.
        rule.onNodeWithText("tuijian 新闻 1").performClick()
        assertEquals(NewsDetailActivity::class.java.name, startedScreen())
        // The header's subscribe button opens the subscription screen.
        newsTab()!!.requireView().findViewById<View>(R.id.btn_dingyue).performClick()
        assertEquals(DingyueActivity::class.java.name, startedScreen())
    }

    @Test
    fun aReloadGivesTheTabsTheNewChannelAndTheDefaultChannelIsJumpedTo() {
        val pager = openNewsTab()
        @Suppress("UNCHECKED_CAST")
        (NewsData.CATEGORIES[0]["data"] as MutableList<Any>).add(Backend.map("menu_id", "9", "classid", "31721",
            "title", "湖南", "lbo", "", "class_type", "", "orders", 7, "flag", 0, "defult", 1))
        val tab = newsTab() as CloudNewsIndicatorFragment
        // requestData is private, so it is invoked through reflection on the UI thread.
        rule.runOnUiThread { CloudNewsIndicatorFragment::class.java.getDeclaredMethod("requestData").apply { isAccessible = true }.invoke(tab) }
        // A count of seven tabs shows the channel added to the backend data has been taken in.
        idleMainLooperUntil { pager.adapter!!.count == 7 }
        rule.runOnUiThread { tab.reloadAndJumpToDefault() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The jump ends on index 6, the seventh and last tab, which holds the added channel.
        assertEquals(6, pager.currentItem)
    }

    @Test
    fun aChannelDrawsEachKindOfItemAndAVideoOpensTheVideoScreen() {
        val pager = openNewsTab()
        // Index 1 is 要闻, the second of the tabs listed in the first test.
        rule.runOnUiThread { pager.currentItem = 1 }
        // A timeline's news, the editor's picks and a big picture; the first and last are no tappable normal news.
        waitForText("主编推荐")
        rule.onNodeWithText("yaowen 新闻 3").assertExists()
        listOf("yaowen 新闻 1", "yaowen 新闻 6").forEach { rule.onNodeWithText(it).assertHasNoClickAction() }
        // Index 3 is 视频, whose items open the video screen rather than the news detail screen.
        rule.runOnUiThread { pager.currentItem = 3 }
        waitForText("shipin 新闻 1")
        rule.onNodeWithText("shipin 新闻 1").performClick()
        assertEquals(VideoDetailActivity::class.java.name, startedScreen())
    }
}
