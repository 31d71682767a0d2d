/*
 * Supplies Retrofit service instances for the cloud-media backend through the base class's
 * createService.
 */
package cn.com.elrotor.mobile.network.xhncloud

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor
import okhttp3.Interceptor

/** The client of the cloud-media backend (path xhncloud/). */
object ApixhncloudApi : KotlinCoroutineBaseNetworkApi("xhncloud/") {
    override fun interceptors(): List<Interceptor> = listOf(ResponseInterceptor())

    /**
     * JvmStatic lets Java callers write ApixhncloudApi.getService(...) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun <T> getService(service: Class<T>): T = createService(service)
}
