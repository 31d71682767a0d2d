/*
 * Launches SplashActivity through a Compose rule and follows it to the main page after the privacy
 * agreement is tapped. Completion is detected by counting AppConfigFinishEvent posts on RxBus,
 * through a subscriber registered in setUp and unregistered in tearDown. The shared mainPage.tabs
 * list is cleared before and after each test, and AppData is reset so the tab config set in a test
 * does not carry over.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.SplashActivity
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainPage
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.AppConfigFinishEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.AppData
import stubs.backend.Backend
import testing.idleMainLooperUntil
import testing.resumeComposeDispatcher

@RunWith(RobolectricTestRunner::class)
class AppConfigInstanceTest {
    @get:Rule
    val rule = createAndroidComposeRule<SplashActivity>()

    /**
     * Incremented by the subscriber; the test idles the looper until it is above 0.
     */
    private var finished = 0
    private val subscriber = object {
        @Subscribe
        fun onConfig(event: AppConfigFinishEvent) {
            finished++
        }
    }

    @Before
    fun setUp() {
        resumeComposeDispatcher()
        Backend.start()
        mainPage.tabs.clear()
        RxBus.getDefault().register(subscriber)
    }

    @After
    fun tearDown() {
        RxBus.getDefault().unregister(subscriber)
        mainPage.tabs.clear()
        AppData.reset()
    }

    @Test
    fun afterThePrivacyAgreementTheMainPageShowsTheTabsTheConfigLists() {
        // Tabs are served in the order 4, 2, and the asserts require that order in both the main
        // page and AppConfigInstance.
        AppData.CONFIGS["1"]!!["tabs"] = listOf(mapOf("id" to "4", "name" to "本地"), mapOf("id" to "2", "name" to "新闻"))

        rule.onNodeWithText("同意").performClick()
        idleMainLooperUntil { finished > 0 }

        assertEquals(listOf("4", "2"), mainPage.tabs.map { it.id })
        assertEquals(listOf("4", "2"), AppConfigInstance.instance.appConfigData!!.tabs!!.map { it.id })
        // Each tab name must appear as a clickable node, not only as text.
        rule.onNode(hasText("本地") and hasClickAction()).assertExists()
        rule.onNode(hasText("新闻") and hasClickAction()).assertExists()
    }
}
