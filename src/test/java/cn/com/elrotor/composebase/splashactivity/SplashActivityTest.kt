/*
 * Checks that the privacy-agreed init path creates the scheme handler singleton, with
 * SplashActivity launched by the rule. The singleton's static field named instance is read and
 * cleared through reflection, so the assert cannot pass on a handler left over from earlier
 * startup.
 */
package cn.com.elrotor.composebase.splashactivity

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.handlers.SchemeHandlerInstance
import org.junit.Assert.assertNotNull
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
    fun theAgreedInitPathRunsTheServiceLoadersHandlers() {
        // The first null is the receiver, as the field is static; the second null clears the
        // field.
        schemeHandler().set(null, null)
        ComposeBaseApplication.application.handleApplicationInitWithPrivacyAgreed()
        // BaseApplicationInitHandler, found through ServiceLoader, creates the scheme handler.
        assertNotNull(schemeHandler().get(null))
    }
}
