package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.XinHuNanHaoFocusHomeActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import cn.com.elrotor.loginutil.bean.PersonalFollowBeanForRmt
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.FocusData
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoFocusListBean
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoIsFocusBean
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.JiaoYuHaoSearchActivity
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment.XhnHaoSearchResultBean
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.XinHuNanHaoData
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class XinHuNanHaoTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun reset() = XinHuNanHaoData.reset()

    private fun waitFor(text: String) = idleMainLooperUntil {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun focusHomeShowsTheGroupsAndTheirAccounts() {
        Backend.start()
        val intent = Intent(ApplicationProvider.getApplicationContext(), XinHuNanHaoFocusHomeActivity::class.java)
            .putExtra("firstGroupId", "bureau").putExtra("secondGroupId", "county")
        ActivityScenario.launch<XinHuNanHaoFocusHomeActivity>(intent).use {
            waitFor("城区教育局")
            rule.onNodeWithText("学校").assertExists()
            rule.onNodeWithText("县教育局").assertExists()
            rule.onNodeWithText("市教育局").assertDoesNotExist()
            rule.onNodeWithText("市级").performClick()
            waitFor("市教育局")
            rule.onNodeWithText("关注").performClick()
            waitFor("已关注")
            assertTrue(5 in XinHuNanHaoData.FOCUSED)
        }
    }

    @Test
    fun searchShowsTheMatchingAccounts() {
        Backend.start()
        ActivityScenario.launch(JiaoYuHaoSearchActivity::class.java).use {
            rule.onNode(hasSetTextAction()).performTextInput("中学")
            rule.onNodeWithText("搜索").performClick()
            waitFor("外国语中学")
            rule.onNodeWithText("第一中学").assertExists()
            rule.onNodeWithText("已关注").assertExists()
            rule.onNodeWithText("实验小学").assertDoesNotExist()
        }
    }

    @Test
    fun adaptersParseTheirBeansAndRejectANullRequiredField() {
        val moshi = Moshi.Builder().build()
        val head = "\"statecode\":1,\"state_code\":1,\"message\":\"ok\""
        val list = moshi.adapter(XinHuNanHaoFocusListBean::class.java)
            .fromJson("{$head,\"data\":{\"data\":[{\"account_id\":5,\"account_name\":\"市教育局\",\"is_focus\":1}]}}")!!
        assertEquals(1, list.oldStateCode)
        assertEquals("市教育局", list.data!!.data!![0].accountName)
        assertEquals(FocusData(0), moshi.adapter(XinHuNanHaoIsFocusBean::class.java).fromJson("{$head,\"data\":{}}")!!.data)
        val follow = moshi.adapter(PersonalFollowBeanForRmt::class.java)
            .fromJson("{$head,\"data\":{\"total\":1,\"totalpages\":1,\"data\":[{\"account_id\":3,\"unread\":0}]}}")!!
        assertEquals("3", follow.data!!.data!![0]!!.account_id)
        val found = moshi.adapter(XhnHaoSearchResultBean::class.java)
            .fromJson("{\"statecode\":1,\"data\":{\"data\":[{\"account_id\":3,\"account_name\":\"第一中学\"}],\"total\":1,\"totalpages\":1}}")!!
        assertEquals(1, found.data!!.totalPages)
        assertEquals(3, found.data!!.data!![0].accountId)
        for (bean in listOf(XinHuNanHaoFocusListBean::class.java, XinHuNanHaoIsFocusBean::class.java, PersonalFollowBeanForRmt::class.java)) {
            assertThrows(JsonDataException::class.java) { moshi.adapter(bean).fromJson("{\"statecode\":null}") }
        }
    }
}
