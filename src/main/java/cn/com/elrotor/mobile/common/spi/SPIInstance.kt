package cn.com.elrotor.mobile.common.spi

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.autoservice.IUmengService
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.base.autoservice.IZhengWuService
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService
import cn.com.elrotor.mobile.common.router.loginutil.ILoginService
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.router.scan.IScanService
import cn.com.elrotor.mobile.common.router.search.ISearchService
import cn.com.elrotor.mobile.common.router.unityar.IUnityArService
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService
import cn.com.elrotor.mobile.common.services.ICommonService
import cn.com.elrotor.mobile.common.spi.media.IMediaService

/**
 * All services load together when this object is first accessed. A failing load therefore surfaces
 * on first use of any property, not just its own.
 */
object SPIInstance {
    //信湖南
    var xinHuNanHaoService: IXinHuNanHaoService? = VocServiceLoader.load(IXinHuNanHaoService::class.java)

    //政务
    var zhengWuService: IZhengWuService? = VocServiceLoader.load(IZhengWuService::class.java)

    //视频
    var mediaService: IMediaService = VocServiceLoader.load(IMediaService::class.java)

    /**
     * The xinHuNanHao, zhengWu, newsListFragment, unityAr and gaodeMap services are nullable, so
     * callers must null-check them. The others are declared non-null.
     */
    var unityArService: IUnityArService? = VocServiceLoader.load(IUnityArService::class.java)

    /**
     * These properties are var, so an implementation can be replaced after loading, and every
     * later caller sees the replacement.
     */
    var newsService: INewsService = VocServiceLoader.load(INewsService::class.java)

    var searchService: ISearchService = VocServiceLoader.load(ISearchService::class.java)

    //umengService
    var umengService: IUmengService = VocServiceLoader.load(IUmengService::class.java)

    //service
    var commonService: ICommonService = VocServiceLoader.load(ICommonService::class.java)

    //登录相关
    var loginService: ILoginService = VocServiceLoader.load(ILoginService::class.java)

    //扫一扫
    var scanService: IScanService = VocServiceLoader.load(IScanService::class.java)

    //新闻列表
    var newsListFragmentService: INewsListFragmentService? = VocServiceLoader.load(INewsListFragmentService::class.java)

    //地图相关 gaode
    var gaodeMapService: IGaodeMapService? = VocServiceLoader.load(IGaodeMapService::class.java)
}
