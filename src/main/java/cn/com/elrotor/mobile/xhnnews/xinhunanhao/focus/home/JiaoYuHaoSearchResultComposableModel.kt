/*
 * Searches accounts by keyword. search stores the keyword and refreshes, and each load of the
 * inner SearchModel sends that keyword with the current page, then maps the reply to recommend
 * item view models for the list.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XHNH_API_VERSION
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.bodyOrFail
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment.XhnHaoSearchResultBean
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/** The accounts whose name holds the keyword, page by page, for the search screen's list. */
class JiaoYuHaoSearchResultComposableModel : MvvmBaseComposableModel<List<XinHuNanHaoRecommendItemViewModel>>() {
    /**
     * Starts empty, so a refresh before any search sends an empty keyword.
     */
    private var keyword = ""

    fun search(keyword: String) {
        // Stored before refresh so that load reads the new keyword, and later page loads keep
        // reading it until the next search.
        this.keyword = keyword
        refresh()
    }

    override fun createModel(): MvvmBaseModel<*, *> = SearchModel()

    private inner class SearchModel : MvvmBaseModel<XhnHaoSearchResultBean, List<XinHuNanHaoRecommendItemViewModel>>(
        false, null, null, this@JiaoYuHaoSearchResultComposableModel
    ) {
        override suspend fun load() {
            val params = XhnRmtApi.getBaseParams().apply {
                put("keyword", keyword)
                put("page", pageNumber.toString())
            }
            val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).search(XHNH_API_VERSION, params)
            // This reply is checked on statecode, not oldStateCode, and only a non-null body
            // reaches onSuccess.
            bodyOrFail(response, { it.statecode == 1 }, { it.message })?.let { onSuccess(it, false) }
        }

        override fun onSuccess(data: XhnHaoSearchResultBean, isFromCache: Boolean) {
            val items = data.data?.data.orEmpty().map {
                // accountId is a number here, so 42 becomes "42" and null becomes "". isFocus
                // counts as followed only when it equals 1.
                XinHuNanHaoRecommendItemViewModel(it.accountId?.toString() ?: "", it.accountName ?: "", it.avatar ?: "", it.desc ?: "", it.isFocus == 1)
            }
            notifyResultToListener(data, items, isFromCache)
        }

        override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
    }
}
