package cn.com.elrotor.network.apiresponse

import cn.com.elrotor.network.base.VocBaseResponse
import java.io.IOException

/**
 * A suspend API call's outcome: the body (Success), a refused or failed answer with the head of its
 * body when it has one (ApiError), a connection failure (NetworkError) or anything else
 * (UnknownError). Made by [NetworkResponseAdapterFactory].
 */
sealed class NetworkResponse<out T : Any> {
    data class Success<T : Any>(val body: T) : NetworkResponse<T>()
    data class ApiError(val body: VocBaseResponse?, val code: Int) : NetworkResponse<Nothing>()
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing>()
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing>()
}
