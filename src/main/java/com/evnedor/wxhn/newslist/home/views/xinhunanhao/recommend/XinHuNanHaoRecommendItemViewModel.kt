/*
 * Holds one media account's fields, with the follow state kept in Compose state so that drawings
 * reading it redraw when it changes. toggleFocus sends the opposite of the current state and, on
 * success, stores whatever state the server reports. from turns null bean fields into empty
 * strings.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XHNH_API_VERSION
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XinHuNanHaoRecommendItem

/** A media account in a list, and whether the user follows it. */
class XinHuNanHaoRecommendItemViewModel(
    val accountId: String,
    val name: String,
    val avatar: String,
    val desc: String,
    isFocus: Boolean
) {
    val isFocus: MutableState<Boolean> = mutableStateOf(isFocus)

    /** Follows the account, or unfollows it when followed; the failure's message, or null. */
    suspend fun toggleFocus(): String? {
        val params = XhnRmtApi.getBaseParams().apply {
            put("account_id", accountId)
            // The request asks for the opposite of the current state: "0" when the account is
            // followed, "1" when it is not.
            put("is_focus", if (isFocus.value) "0" else "1")
        }
        return when (val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).focus(XHNH_API_VERSION, params)) {
            is NetworkResponse.Success -> if (response.body.oldStateCode == 1) {
                // The new state comes from the response, not from the request, so a missing data
                // or is_focus shows the account as not followed.
                isFocus.value = response.body.data?.is_focus == 1
                null
            } else {
                // Any non-null return means failure; a missing message becomes "", which is still
                // non-null, so callers can tell it apart from success.
                response.body.message ?: ""
            }
            is NetworkResponse.ApiError -> response.body.message ?: ""
            is NetworkResponse.NetworkError -> response.error.message ?: ""
            is NetworkResponse.UnknownError -> response.error.message ?: ""
        }
    }

    companion object {
        fun from(item: XinHuNanHaoRecommendItem) = XinHuNanHaoRecommendItemViewModel(
            item.accountId ?: "", item.accountName ?: "", item.avatar ?: "", item.desc ?: "", item.isFocus == 1
        )
    }
}
