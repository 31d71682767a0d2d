package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import java.io.IOException

/**
 * A suspend API call's outcome: the body (Success), the error body of a non-2xx answer (ApiError),
 * a connection failure (NetworkError) or anything else (UnknownError). Made by
 * [NetworkResponseAdapterFactory].
 */
sealed class NetworkResponse<out T : Any, out U : Any> {
    data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()
    data class ApiError<U : Any>(val body: U, val code: Int) : NetworkResponse<Nothing, U>()
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
