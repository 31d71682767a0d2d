package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoGroupsBean

/** A first-level account group (a tab): its child groups and the one whose accounts are shown. */
class XinHuNanHaoFocusGroupViewModel(
    val title: String,
    val groupKey: String,
    val childGroups: List<XinHuNanHaoGroupsBean.Group>,
    selectedGroupKey: String
) {
    val selectedGroupKey: MutableState<String> = mutableStateOf(selectedGroupKey)
}
