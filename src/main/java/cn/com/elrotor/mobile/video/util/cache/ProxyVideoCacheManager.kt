package cn.com.elrotor.mobile.video.util.cache

import cn.com.elrotor.mobile.base.application.BaseApplication
import com.danikula.videocache.HttpProxyCacheServer

/** The one video cache of the app: played videos go through it by their proxy url. */
object ProxyVideoCacheManager {
    private val proxy: HttpProxyCacheServer by lazy { HttpProxyCacheServer(BaseApplication.INSTANCE!!) }

    @JvmStatic
    fun getProxyUrl(url: String): String = proxy.getProxyUrl(url)
}
