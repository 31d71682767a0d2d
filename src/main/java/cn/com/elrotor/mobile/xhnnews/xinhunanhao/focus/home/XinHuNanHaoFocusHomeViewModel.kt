/*
 * Loads the account groups as soon as it is made and turns each first-level group into a tab view
 * model. onLoadFinish then works out initialPage from firstGroupId before the base class passes
 * the result on, so readers of the result see the matching page.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XHNH_API_VERSION
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.bodyOrFail
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoGroupsBean

/**
 * The account groups as tabs, loaded when made. firstGroupId picks the first tab shown
 * ([initialPage]) and secondGroupId its selected child group; by default the first child of each.
 */
class XinHuNanHaoFocusHomeViewModel(
    private val firstGroupId: String = "",
    private val secondGroupId: String = ""
) : MvvmBaseComposableModel<List<XinHuNanHaoFocusGroupViewModel>>() {
    var initialPage = 0
        private set

    init {
        refresh()
    }

    override fun createModel(): MvvmBaseModel<*, *> = GroupsModel()

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<XinHuNanHaoFocusGroupViewModel>?, vararg pagingResult: PagingResult?) {
        // indexOfFirst gives -1 when no group matches or the data is null, and coerceAtLeast turns
        // that into 0, the first tab. E.g. keys "a","b" with firstGroupId "b" give 1, while "c"
        // gives 0.
        initialPage = data.orEmpty().indexOfFirst { it.groupKey == firstGroupId }.coerceAtLeast(0)
        super.onLoadFinish(model, data, *pagingResult)
    }

    private inner class GroupsModel : MvvmBaseModel<XinHuNanHaoGroupsBean, List<XinHuNanHaoFocusGroupViewModel>>(
        false, null, null, this@XinHuNanHaoFocusHomeViewModel
    ) {
        override suspend fun load() {
            val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
                .getGroups(XHNH_API_VERSION, XhnRmtApi.getBaseParams())
            bodyOrFail(response, { it.statecode == 1 }, { it.message })?.let { onSuccess(it, false) }
        }

        override fun onSuccess(data: XinHuNanHaoGroupsBean, isFromCache: Boolean) {
            val groups = data.data.orEmpty().map { group ->
                val children = group.childGroups.orEmpty()
                // secondGroupId is used only for the group that matches firstGroupId, and it is
                // not checked against that group's children. Other groups select their first
                // child, or their own key when they have none; e.g. group "a" with children
                // "a1","a2" selects "a1".
                val selected = if (group.groupKey == firstGroupId && secondGroupId.isNotEmpty()) secondGroupId
                else children.firstOrNull()?.groupKey ?: group.groupKey
                // Missing names and keys become empty strings.
                XinHuNanHaoFocusGroupViewModel(group.groupName ?: "", group.groupKey ?: "", children, selected)
            }
            notifyResultToListener(data, groups, isFromCache)
        }

        override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
    }
}
