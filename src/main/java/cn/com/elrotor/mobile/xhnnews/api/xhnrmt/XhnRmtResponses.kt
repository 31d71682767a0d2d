package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse

/** The API version in the media-account paths. */
const val XHNH_API_VERSION = "v1"

/**
 * The body of an answer that [isOk] accepts (statecode 1); otherwise the model is told why the
 * load failed and the result is null.
 */
fun <T : Any> MvvmBaseModel<*, *>.bodyOrFail(
    response: NetworkResponse<T, BaseBean>,
    isOk: (T) -> Boolean,
    message: (T) -> String?
): T? {
    val failure = when (response) {
        is NetworkResponse.Success -> if (isOk(response.body)) return response.body else message(response.body)
        is NetworkResponse.ApiError -> response.body.message
        is NetworkResponse.NetworkError -> response.error.message
        is NetworkResponse.UnknownError -> response.error.message
    }
    loadFail(failure)
    return null
}
