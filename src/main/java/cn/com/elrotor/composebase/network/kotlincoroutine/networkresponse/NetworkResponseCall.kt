/*
 * Wraps a Retrofit Call so that every outcome reaches the caller as a successful Response whose
 * body is whatever convert returns. A delivered response goes to convert with a null error, and a
 * failure goes with a null response. Both enqueue and execute follow this rule, so this wrapper
 * never calls the callback's onFailure. Cancelling, state checks, the request and the timeout all
 * pass straight through to the delegate.
 */
package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A call that always answers: the delegate's response, or its failure, turned into R by convert.
 * Under the NetworkResponse call adapters.
 */
class NetworkResponseCall<S, R>(
    private val delegate: Call<S>,
    private val convert: (Response<S>?, Throwable?) -> R,
) : Call<R> {
    /**
     * The callback gets this wrapper as its call, not the delegate, so a cancel made on it still
     * reaches the delegate through cancel().
     */
    override fun enqueue(callback: Callback<R>) = delegate.enqueue(object : Callback<S> {
        override fun onResponse(call: Call<S>, response: Response<S>) =
            callback.onResponse(this@NetworkResponseCall, Response.success(convert(response, null)))

        override fun onFailure(call: Call<S>, t: Throwable) =
            callback.onResponse(this@NetworkResponseCall, Response.success(convert(null, t)))
    })

    override fun execute(): Response<R> = Response.success(
        try {
            // An HTTP error status still comes back from execute as a Response and goes to convert
            // as one; only a thrown exception takes the catch.
            convert(delegate.execute(), null)
        } catch (e: Exception) {
            convert(null, e)
        }
    )

    /**
     * The delegate is cloned so the copy can run again; convert is shared unchanged.
     */
    override fun clone() = NetworkResponseCall(delegate.clone(), convert)
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
