/*
 * Tests the media-account view models and JSON beans directly, without their screens. loaded waits
 * until a composable model reports SUCCESS and has finished refreshing, and names reads the
 * account names from the model's data list. Focus, search and the followed list run against the
 * test backend, whose XinHuNanHaoData keeps the followed ids and is reset after each test. The
 * last two tests parse beans with a plain Moshi instance and page through the media news list,
 * checking where date headers fall.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.loginutil.bean.PersonalFollowBeanForRmt
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.FocusData
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoFocusListBean
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoIsFocusBean
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.XinHuNanHaoMyFocusViewModel
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.JiaoYuHaoSearchResultComposableModel
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.XinHuNanHaoFocusGroupViewModel
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.XinHuNanHaoFocusHomeViewModel
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list.XinHuNanHaoFocusListViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment.XhnHaoSearchResultBean
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.JiaoYuHaoMediaListModel
import com.evnedor.wxhn.newslist.home.views.rewen.ReWenViewModel
import com.evnedor.wxhn.newslist.home.views.stickyheader.StickyHeaderFor24HourHotNewsViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.XinHuNanHaoData
import testing.idleMainLooperUntil

/** The media-account jobs through the screens' view models (the screens' layout: the start command). */
@RunWith(RobolectricTestRunner::class)
class XinHuNanHaoTest {
    @After
    fun reset() = XinHuNanHaoData.reset()

    /**
     * The cast fails if a model holds any other item type; every model passed here holds account
     * items.
     */
    private fun names(model: MvvmBaseComposableModel<*>) = model.dataList.map { (it as XinHuNanHaoRecommendItemViewModel).name }

    /**
     * SUCCESS alone is not enough; the model must also have stopped refreshing before its list is
     * read.
     */
    private fun loaded(model: MvvmBaseComposableModel<*>) = idleMainLooperUntil { model.viewStatus == ViewStatus.SUCCESS && !model.isRefreshing() }

    @Test
    fun focusHomeShowsTheGroupsAndTheirAccountsAndFocusReachesTheStandIn() {
        Backend.start()
        // With these arguments the home opens on page 1, the 教育局 group, whose child groups are 市级
        // and 区县.
        val home = XinHuNanHaoFocusHomeViewModel("bureau", "county")
        loaded(home)
        val groups = home.dataList.map { it as XinHuNanHaoFocusGroupViewModel }
        assertEquals(listOf("学校", "教育局"), groups.map { it.title })
        assertEquals(1, home.initialPage)
        assertEquals(listOf("市级", "区县"), groups[1].childGroups.map { it.groupName })
        // The list starts from 教育局's selected child-group key with two county accounts. Selecting
        // city and refreshing narrows it to the one city account.
        val list = XinHuNanHaoFocusListViewModel(groups[1].selectedGroupKey.value)
        loaded(list)
        assertEquals(listOf("城区教育局", "县教育局"), names(list))
        list.select("city")
        list.refresh()
        idleMainLooperUntil { names(list) == listOf("市教育局") }

        val account = list.dataList[0] as XinHuNanHaoRecommendItemViewModel
        // toggleFocus returns null here on both calls. The first call follows account 5 and the
        // second unfollows it, both in isFocus and in the backend's FOCUSED set.
        assertNull(runBlocking { account.toggleFocus() })
        assertTrue(account.isFocus.value && 5 in XinHuNanHaoData.FOCUSED)
        assertNull(runBlocking { account.toggleFocus() })
        assertFalse(account.isFocus.value || 5 in XinHuNanHaoData.FOCUSED)
    }

    @Test
    fun searchFindsTheMatchingAccountsAndTheFollowedOnesAreListed() {
        Backend.start()
        val search = JiaoYuHaoSearchResultComposableModel()
        search.search("中学")
        loaded(search)
        assertEquals(listOf("第一中学", "外国语中学"), names(search))
        // Search marks 第一中学 as followed, which matches the only account in the followed list
        // below.
        assertEquals(listOf(true, false), search.dataList.map { (it as XinHuNanHaoRecommendItemViewModel).isFocus.value })

        val followed = XinHuNanHaoMyFocusViewModel()
        followed.refresh()
        loaded(followed)
        assertEquals(listOf("第一中学"), names(followed))
    }

    @Test
    fun adaptersParseTheirBeansAndRejectANullRequiredField() {
        val moshi = Moshi.Builder().build()
        // head holds both state-code spellings and a message; it is prefixed to each bean below
        // except the search result.
        val head = "\"statecode\":1,\"state_code\":1,\"message\":\"ok\""
        val list = moshi.adapter(XinHuNanHaoFocusListBean::class.java)
            .fromJson("{$head,\"data\":{\"data\":[{\"account_id\":5,\"account_name\":\"市教育局\",\"is_focus\":1}]}}")!!
        assertEquals(1, list.oldStateCode)
        assertEquals("市教育局", list.data!!.data!![0].accountName)
        // An empty data object still parses and gives FocusData(0).
        assertEquals(FocusData(0), moshi.adapter(XinHuNanHaoIsFocusBean::class.java).fromJson("{$head,\"data\":{}}")!!.data)
        val follow = moshi.adapter(PersonalFollowBeanForRmt::class.java)
            .fromJson("{$head,\"data\":{\"total\":1,\"totalpages\":1,\"data\":[{\"account_id\":3,\"unread\":0}]}}")!!
        // account_id arrives as a number but this bean reads it as the string "3", while the
        // search bean below keeps it as an Int.
        assertEquals("3", follow.data!!.data!![0]!!.account_id)
        val found = moshi.adapter(XhnHaoSearchResultBean::class.java)
            .fromJson("{\"statecode\":1,\"data\":{\"data\":[{\"account_id\":3,\"account_name\":\"第一中学\"}],\"total\":1,\"totalpages\":1}}")!!
        assertEquals(1, found.data!!.totalPages)
        assertEquals(3, found.data!!.data!![0].accountId)
        for (bean in listOf(XinHuNanHaoFocusListBean::class.java, XinHuNanHaoIsFocusBean::class.java, PersonalFollowBeanForRmt::class.java)) {
            // A null statecode must throw JsonDataException for each of these three beans, so a
            // missing code cannot become a default.
            assertThrows(JsonDataException::class.java) { moshi.adapter(bean).fromJson("{\"statecode\":null}") }
        }
    }

    @Test
    fun mediaNewsListPutsADateHeaderBeforeEachNewDateAcrossPages() {
        Backend.start()
        val pages = mutableListOf<List<BaseViewModel>>()
        val model = JiaoYuHaoMediaListModel(object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>, vararg pageResult: PagingResult?) { pages.add(data) }
            // Any load failure ends the test with the bean's message.
            override fun onLoadFail(model: MvvmBaseModel<*, *>?, bean: BaseBean?, vararg pageResult: PagingResult?) = error(bean!!.message)
        }, "")
        // A header appears as its date and an item as its news title; any other type fails the
        // cast.
        fun shown(page: List<BaseViewModel>) = page.map { (it as? StickyHeaderFor24HourHotNewsViewModel)?.date ?: (it as ReWenViewModel).newsNormalViewModel.title }
        model.refresh()
        idleMainLooperUntil { pages.size == 1 }
        // The ten items on page one get two headers: one before the first 12月17日 item and one
        // before the first 12月16日 item.
        assertEquals(listOf("12月17日", "实验小学 新闻 1", "育才小学 新闻 2", "第一中学 新闻 3", "外国语中学 新闻 4", "12月16日",
            "市教育局 新闻 5", "城区教育局 新闻 6", "县教育局 新闻 7", "实验小学 新闻 8", "育才小学 新闻 9", "第一中学 新闻 10"), shown(pages[0]))
        // Index 1 is the first news item, after the header, and its router carries the id xhnh-1.
        assertEquals("xhnh-1", (pages[0][1] as ReWenViewModel).newsNormalViewModel.router.newsId)
        // The next page goes on with the last date shown: no header.
        model.loadNextPage()
        idleMainLooperUntil { pages.size == 2 }
        // Items 11 and 12 continue the last date shown, so page two starts without a header.
        assertEquals(listOf("外国语中学 新闻 11", "市教育局 新闻 12"), shown(pages[1]))
    }
}
