/*
 * Lets Retrofit suspend functions return NetworkResponse<T, U>. It claims only the
 * Call<NetworkResponse<...>> return type, which is how Retrofit presents a suspend function's
 * result, and wraps the call so that every outcome becomes a NetworkResponse value instead of an
 * exception. The success body is converted as T. The error body is converted as U by the next
 * matching converter.
 */
package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Lets suspend API functions return [NetworkResponse]; the error body is read as U. */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null leaves other return types, such as Observable, to the factories
        // registered after this one.
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        val bodyType = getParameterUpperBound(0, responseType as ParameterizedType)
        // The converter for U is looked up once per API method, not once per call.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, getParameterUpperBound(1, responseType), annotations)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
            // Reporting T as the response type makes Retrofit's converters parse a successful body
            // as T.
            override fun responseType() = bodyType

            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call) { response, error ->
                when {
                    // Connection failures (IOException) become NetworkError. Any other throwable
                    // becomes UnknownError.
                    error is IOException -> NetworkResponse.NetworkError(error)
                    error != null -> NetworkResponse.UnknownError(error)
                    // A 2xx answer with no body, such as 204, becomes UnknownError. For a non-2xx
                    // answer, a missing error body or a failed conversion to U becomes
                    // UnknownError wrapping an HttpException that carries the status code.
                    response!!.isSuccessful -> response.body()?.let { NetworkResponse.Success(it) }
                        ?: NetworkResponse.UnknownError(IllegalStateException("empty body"))
                    else -> response.errorBody()?.let { runCatching { errorConverter.convert(it) }.getOrNull() }
                        ?.let { NetworkResponse.ApiError(it, response.code()) }
                        ?: NetworkResponse.UnknownError(HttpException(response))
                }
            }
        }
    }
}
