/*
 * Opens an account's home through the IXinHuNanHaoService found by ServiceLoader, then launches
 * the started intent with ActivityScenario. It waits for 实验小学 新闻 8 and checks that account 1's
 * news is listed and another account's news is not.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.personal.XinHuNanHaoPersonalHomeActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import testing.resumeComposeDispatcher
import java.util.ServiceLoader

@RunWith(RobolectricTestRunner::class)
class XinHuNanHaoPersonalHomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() {
        resumeComposeDispatcher()
        Backend.start()
    }

    @Test
    fun theAccountsHomeListsItsNews() {
        // first() throws if ServiceLoader finds no implementation. The call records the started
        // activity on the application's shadow.
        ServiceLoader.load(IXinHuNanHaoService::class.java).first().startXinHuNanHaoPersonalHome("1", "实验小学", "")
        // Launching that intent runs the screen under the empty compose rule, whose waits and node
        // lookups act on it.
        ActivityScenario.launch<XinHuNanHaoPersonalHomeActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // Waiting for item 8 makes sure the list has loaded before the existence checks run.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("实验小学 新闻 8").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("实验小学 新闻 1").assertExists()
        rule.onNodeWithText("育才小学 新闻 2").assertDoesNotExist()
    }
}
