/*
 * Retrofit asks this factory about each API method's return type, and it accepts only types of the
 * form Call<NetworkResponse<X>>. For those it has Retrofit's converter parse response bodies as X
 * and wraps each call in NetworkResponseCall. That call's callback turns the raw response, or the
 * throwable, into exactly one NetworkResponse case. Before returning any case other than Success,
 * it tells the failure handler, when one is set.
 */
package cn.com.elrotor.network.apiresponse

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponseCall
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.network.base.VocBaseResponse
import cn.com.elrotor.network.error.BusinessException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets suspend API functions return [NetworkResponse]. A non-2xx answer whose body is a refusal
 * (neither stateCode nor status 1; CommonResponseInterceptor turns refusals into 500) goes to the
 * failure handler as a BusinessException, every other failure as its code and message.
 */
class NetworkResponseAdapterFactory(private val failureHandler: FailureHandler?) : CallAdapter.Factory() {
    /**
     * Receives every non-success outcome: refusals go to handleBusinessException, and everything
     * else goes to handleFailure.
     */
    interface FailureHandler {
        fun handleBusinessException(throwable: BusinessException)
        fun handleFailure(statedCode: Int, errorMessage: String?)
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories for this method.
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        // For NetworkResponse<UserInfo> this is UserInfo, and responseType() hands it to the body
        // converter.
        val bodyType = getParameterUpperBound(0, responseType as ParameterizedType)
        return object : CallAdapter<Any, Call<NetworkResponse<Any>>> {
            override fun responseType() = bodyType

            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any>> = NetworkResponseCall(call) { response, error ->
                when {
                    // A thrown error carries no HTTP status, so the handler gets -1 as its code.
                    // An IOException becomes NetworkError; anything else becomes UnknownError.
                    error != null -> {
                        failureHandler?.handleFailure(-1, error.message)
                        if (error is IOException) NetworkResponse.NetworkError(error) else NetworkResponse.UnknownError(error)
                    }
                    // A 2xx answer without a body, such as 204, falls through to the branch below.
                    response!!.isSuccessful && response.body() != null -> NetworkResponse.Success(response.body()!!)
                    else -> {
                        // The error body can be read only once, so its text is kept for both the
                        // parse and the handler.
                        val text = response.errorBody()?.string()
                        val base = GsonUtils.fromJson(text, VocBaseResponse::class.java)
                        // Gson leaves a missing int field at 0, so a JSON head with neither
                        // state_code nor status counts as a refusal. A head with stateCode 1 or
                        // status 1 goes to handleFailure instead.
                        if (base != null && base.stateCode != 1 && base.status != 1) {
                            failureHandler?.handleBusinessException(BusinessException(base.stateCode, base.message))
                        } else {
                            failureHandler?.handleFailure(response.code(), text)
                        }
                        // Both branches return ApiError with the parsed head, which may be null,
                        // and the HTTP code.
                        NetworkResponse.ApiError(base, response.code())
                    }
                }
            }
        }
    }
}
