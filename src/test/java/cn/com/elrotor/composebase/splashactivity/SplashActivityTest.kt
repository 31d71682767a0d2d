package cn.com.elrotor.composebase.splashactivity

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.handlers.SchemeHandlerInstance
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.MainTab
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainPage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.resumeComposeDispatcher

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<SplashActivity>()

    @Before
    fun setUp() {
        resumeComposeDispatcher()
    }

    private fun schemeHandler() = SchemeHandlerInstance::class.java.getDeclaredField("instance")
        .apply { isAccessible = true }

    @Test
    fun agreeingToThePrivacyPolicyShowsTheMainPage() {
        mainPage.tabs.add(MainTab("2", "新闻"))
        rule.onNodeWithText("隐私政策").assertExists()
        assertFalse(ComposeBaseApplication.application.isPrivacyAgreementAgreed)

        rule.onNodeWithText("同意").performClick()

        rule.onNode(hasText("新闻") and hasClickAction()).assertExists()
        assertTrue(ComposeBaseApplication.application.isPrivacyAgreementAgreed)
    }

    @Test
    fun theAgreedInitPathRunsTheServiceLoadersHandlers() {
        schemeHandler().set(null, null)
        ComposeBaseApplication.application.handleApplicationInitWithPrivacyAgreed()
        // BaseApplicationInitHandler, found through ServiceLoader, creates the scheme handler.
        assertNotNull(schemeHandler().get(null))
    }
}
