/*
 * Fetches the followed accounts one page at a time. createModel gives the base class a
 * FocusListModel: its load asks the server for the current page, and its onSuccess turns each
 * account into a recommend item view model before notifying the listener.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.loginutil.bean.PersonalFollowBeanForRmt
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XHNH_API_VERSION
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.bodyOrFail
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/** The accounts the user follows, page by page. */
class XinHuNanHaoMyFocusViewModel : MvvmBaseComposableModel<List<XinHuNanHaoRecommendItemViewModel>>() {
    override fun createModel(): MvvmBaseModel<*, *> = FocusListModel()

    private inner class FocusListModel : MvvmBaseModel<PersonalFollowBeanForRmt, List<XinHuNanHaoRecommendItemViewModel>>(
        false, null, null, this@XinHuNanHaoMyFocusViewModel
    ) {
        override suspend fun load() {
            val params = XhnRmtApi.getBaseParams().apply { put("page", pageNumber.toString()) }
            val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).getFocusList(XHNH_API_VERSION, params)
            // bodyOrFail checks oldStateCode against 1 and takes message otherwise; only a
            // non-null result reaches onSuccess, marked as not from cache.
            bodyOrFail(response, { it.oldStateCode == 1 }, { it.message })?.let { onSuccess(it, false) }
        }

        override fun onSuccess(data: PersonalFollowBeanForRmt, isFromCache: Boolean) {
            // Null accounts are dropped and missing fields become empty strings. is_focus is a
            // string here, so only "1" counts as followed.
            val items = data.data?.data.orEmpty().filterNotNull().map {
                XinHuNanHaoRecommendItemViewModel(it.account_id ?: "", it.account_name ?: "", it.avatar ?: "", it.desc ?: "", it.is_focus == "1")
            }
            notifyResultToListener(data, items, isFromCache)
        }

        override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
    }
}
