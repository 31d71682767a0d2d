/*
 * Lists one group's accounts and starts loading as soon as it is made. select and search only
 * change the group key and order fields, and each load of the inner AccountsModel reads both, with
 * the current page, at that moment.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XHNH_API_VERSION
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.bodyOrFail
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoFocusListBean
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/** The accounts of one group, page by page, in the order asked for; loaded when made. */
class XinHuNanHaoFocusListViewModel(private var selectedGroupKey: String = "") :
    MvvmBaseComposableModel<List<XinHuNanHaoRecommendItemViewModel>>() {
    /**
     * Empty until search is called, so the first loads send an empty order.
     */
    private var order = ""

    init {
        refresh()
    }

    /** Shows another group's accounts from the next refresh on. */
    fun select(groupKey: String) {
        // There is no refresh here: the new key is used by the next load, started by search or a
        // refresh.
        selectedGroupKey = groupKey
    }

    /** Loads the accounts again in this order. */
    fun search(order: String) {
        this.order = order
        // Only search reloads, and it keeps whichever group select last stored.
        refresh()
    }

    override fun createModel(): MvvmBaseModel<*, *> = AccountsModel()

    private inner class AccountsModel : MvvmBaseModel<XinHuNanHaoFocusListBean, List<XinHuNanHaoRecommendItemViewModel>>(
        false, null, null, this@XinHuNanHaoFocusListViewModel
    ) {
        override suspend fun load() {
            val params = XhnRmtApi.getBaseParams().apply {
                put("group_key", selectedGroupKey)
                put("page", pageNumber.toString())
                put("order", order)
            }
            val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).getAccounts(XHNH_API_VERSION, params)
            // Checked on oldStateCode; only a non-null body reaches onSuccess.
            bodyOrFail(response, { it.oldStateCode == 1 }, { it.message })?.let { onSuccess(it, false) }
        }

        override fun onSuccess(data: XinHuNanHaoFocusListBean, isFromCache: Boolean) {
            // Each account is converted by XinHuNanHaoRecommendItemViewModel.from, and a missing
            // data level gives an empty list.
            notifyResultToListener(data, data.data?.data.orEmpty().map { XinHuNanHaoRecommendItemViewModel.from(it) }, isFromCache)
        }

        override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
    }
}
