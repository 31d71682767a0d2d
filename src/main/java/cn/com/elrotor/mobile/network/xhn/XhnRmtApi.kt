package cn.com.elrotor.mobile.network.xhn

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor
import okhttp3.Interceptor

/** The client of the app's main backend (path xhnrmt/). */
object XhnRmtApi : KotlinCoroutineBaseNetworkApi("xhnrmt/") {
    override fun interceptors(): List<Interceptor> = listOf(ResponseInterceptor())

    @JvmStatic
    fun <T> getService(service: Class<T>): T = createService(service)

    /** The parameters every request of this backend carries: the app id and version. */
    @JvmStatic
    fun getBaseParams(): MutableMap<String, String> = hashMapOf(
        "appid" to ComposeBaseApplication.instance!!.getAppId(),
        "version" to (ComposeBaseApplication.sAppVersionName ?: ""),
    )
}
