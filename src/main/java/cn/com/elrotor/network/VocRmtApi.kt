/*
 * Builds every service of the vocrmt/ backend from one shared VocRmtApi. Its responses pass
 * through CommonResponseInterceptor, and its call adapters come from a
 * NetworkResponseAdapterFactory holding a GlobalErrorHandler.
 */
package cn.com.elrotor.network

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.network.apiresponse.NetworkResponseAdapterFactory
import cn.com.elrotor.network.commoninterceptor.CommonResponseInterceptor
import cn.com.elrotor.network.error.GlobalErrorHandler
import okhttp3.Interceptor

/** The client of the newer backend (path vocrmt/): refusals reach GlobalErrorHandler. */
class VocRmtApi : KotlinCoroutineBaseNetworkApi("vocrmt/") {
    override fun interceptors(): List<Interceptor> = listOf(CommonResponseInterceptor())

    override fun networkResponseAdapterFactory() = NetworkResponseAdapterFactory(GlobalErrorHandler())

    companion object {
        // Created once, when the companion is first used, and shared by all getService calls.
        private val api = VocRmtApi()

        fun <T> getService(service: Class<T>): T = api.createService(service)
    }
}
