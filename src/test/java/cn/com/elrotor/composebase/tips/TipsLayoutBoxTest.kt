/*
 * Drives TipsLayoutBox through loading, error, empty and success by changing Compose state. It
 * checks which tip shows at each step, that the error and empty tips call the retry lambda, and
 * that success shows the content.
 */
package cn.com.elrotor.composebase.tips

import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.resumeComposeDispatcher

@RunWith(RobolectricTestRunner::class)
class TipsLayoutBoxTest {
    @get:Rule
    val rule = createComposeRule()

    @Before
    fun setUp() {
        resumeComposeDispatcher()
    }

    @Test
    fun switchesBetweenLoadingErrorEmptyAndContent() {
        var status by mutableStateOf(ViewStatus.LOADING)
        // Passed as a lambda, so the box reads the current message whenever it calls it.
        var message: String? by mutableStateOf("服务器开小差了")
        var retries = 0
        rule.setContent { TipsLayoutBox(status, { retries++ }, { message }) { Text("列表") } }

        rule.onNodeWithText("加载中...").assertExists()
        status = ViewStatus.ERROR
        rule.onNodeWithText("服务器开小差了").assertExists()
        rule.onNodeWithText("点击重试").performClick()
        assertEquals(1, retries)

        // Cleared before EMPTY; the empty tip shows its own text, and clicking that text counts as
        // a second retry.
        message = null
        status = ViewStatus.EMPTY
        rule.onNodeWithText("暂无内容").performClick()
        assertEquals(2, retries)

        status = ViewStatus.SUCCESS
        rule.onNodeWithText("列表").assertExists()
        // Once the status is SUCCESS, the empty tip is gone from the tree, not only covered.
        rule.onNodeWithText("暂无内容").assertDoesNotExist()
    }
}
