/*
 * Draws NewsListComposable in Robolectric with a two-page model and checks that each registered
 * item type is drawn, including the editor group's heading and child. It also checks that paging
 * continues until an empty page. PagedModel answers from fixed pages and records each page asked
 * for, and ListModel hands it to the list.
 */
package cn.com.elrotor.composebase.newslist

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.shijianzhou.ZhuantiTimeLineViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.zhuantidatu.ZhuantiBigPicViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.resumeComposeDispatcher

@RunWith(RobolectricTestRunner::class)
class NewsListComposableTest {
    @get:Rule
    val rule = createComposeRule()

    @Before
    fun setUp() {
        resumeComposeDispatcher()
    }

    /** Answers page n with pages[n - 1] (nothing past the last), noting each page asked for. */
    class PagedModel(listener: IBaseModelListener<List<Any>>, private val pages: List<List<Any>>) :
        MvvmBaseModel<List<Any>, List<Any>>(false, null, null, listener) {
        val asked = mutableListOf<Int>()
        override suspend fun load() {
            asked += pageNumber
            // Pages are 1-based, so page 1 is pages[0]; a page past the end is empty, for example
            // page 3 of two pages.
            onSuccess(pages.getOrElse(pageNumber - 1) { emptyList() }, false)
        }
        override fun onSuccess(data: List<Any>, isFromCache: Boolean) = notifyResultToListener(data, data, isFromCache)
        override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
    }

    class ListModel(pages: List<List<Any>>) : MvvmBaseComposableModel<List<Any>>() {
        /**
         * Built with this composable model as its listener so results land in dataList;
         * createModel returns this same instance, so the test can read asked.
         */
        val paged = PagedModel(this, pages)
        override fun createModel() = paged
    }

    /**
     * Sets a fresh router that carries only the title, which the item composables draw as text.
     */
    private fun <T : BaseViewModel> T.titled(title: String) = apply { router = BaseRouter().also { it.title = title } }

    @Test
    fun drawsEachRegisteredItemTypeAndAsksForTheNextPage() {
        // The editor group wraps one big-picture item; the test never sets the heading 主编推荐
        // checked below, so it comes from how the editor item is drawn.
        val editor = EditorViewModel().apply { dataList.add(ZhuantiBigPicViewModel().titled("推荐的新闻")) }
        val model = ListModel(listOf(listOf(editor, ZhuantiTimeLineViewModel().titled("时间轴新闻")), listOf(ZhuantiBigPicViewModel().titled("大图新闻"))))
        rule.setContent { NewsListComposable(0.dp, model, null, mutableStateOf(ComposableStatus.ON_RESUMED)) }

        rule.onNodeWithText("主编推荐").assertExists()
        rule.onNodeWithText("推荐的新闻").assertExists()
        rule.onNodeWithText("时间轴新闻").assertExists()
        rule.onNodeWithText("大图新闻").assertExists()
        // Pages shorter than the screen: each page still leaves the end in view, so the next is asked for up to the empty one.
        assertEquals(listOf(1, 2, 3), model.paged.asked)
        // Three entries: the editor group, the timeline item and the big-picture item, with the
        // group counting as one.
        assertEquals(3, model.dataList.size)
    }
}
