package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cn.com.elrotor.composebase.splashactivity.SplashActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.personal.XinHuNanHaoPersonalHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import testing.resumeComposeDispatcher

/** The media-account home as the main page's tab "3". */
@RunWith(RobolectricTestRunner::class)
class XinHuNanHaoHomeTest {
    @get:Rule
    val rule = createAndroidComposeRule<SplashActivity>()

    @Before
    fun setUp() {
        resumeComposeDispatcher()
        Backend.start()
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theMediaTabShowsTheRecommendedNewsWhoseAccountOpensItsHomeThenTheFollowedAccounts() {
        rule.onNodeWithText("同意").performClick()
        // The main tabs come with the app config from the stand-in.
        waitForText("媒体号")
        rule.onNodeWithText("媒体号").performClick()
        // The recommended page is the accounts' news, under its date header.
        waitForText("实验小学 新闻 1")
        waitForText("12月17日")
        // A news item's account name opens that account's home.
        rule.onAllNodesWithText("实验小学")[0].performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(XinHuNanHaoPersonalHomeActivity::class.java.name, started.component!!.className)
        assertEquals(listOf("1", "实验小学"), listOf(started.getStringExtra("id"), started.getStringExtra("name")))
        rule.onNodeWithText("关注").performClick()
        waitForText("第一中学")
    }
}
