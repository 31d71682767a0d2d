package cn.com.elrotor.mobile.network.xhn

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor
import okhttp3.Interceptor

/** The client of the user-growth backend: promotion, points, pay (path tuiguang/). */
object TuiGuangApi : KotlinCoroutineBaseNetworkApi("tuiguang/") {
    override fun interceptors(): List<Interceptor> = listOf(ResponseInterceptor())

    @JvmStatic
    fun <T> getService(service: Class<T>): T = createService(service)

    @JvmStatic
    fun getBaseParams(): MutableMap<String, String> = XhnRmtApi.getBaseParams()

    /** The base parameters and, when someone is logged in, the user's uid and token. */
    @JvmStatic
    fun getCommonParams(): Map<String, String> = getBaseParams().apply {
        if (SharedPreferencesTools.isLogin()) {
            put("uid", SharedPreferencesTools.getUserInfo("uid"))
            put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"))
        }
    }
}
