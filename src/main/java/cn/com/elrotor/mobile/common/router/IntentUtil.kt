/*
 * Routes a tapped BaseRouter item to the screen or action that shows it. route drops null input
 * and hands off to routeNews. routeNews first switches on newsType: every non-null newsType opens
 * its target through SPIInstance services or VocServiceLoader and returns. Only a null newsType
 * falls through to a second switch on isAtlas. Most branches also send an analytics event through
 * IUmengAutoService when that service loads. Targets get their data as Intent extras, as
 * positional arguments, or as a BenVideoDetailParams serialized to JSON by GsonUtils.
 */
package cn.com.elrotor.mobile.common.router

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Pair

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.NewsType
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.router.topic.ITopicService
import cn.com.elrotor.mobile.common.router.umeng.IUmengAutoService
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent
import cn.com.elrotor.mobile.common.spi.SPIInstance
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil

import kotlin.jvm.JvmStatic

/**
 * Stateless singleton: neither method reads or writes shared fields, so calls can come in any
 * order.
 */
object IntentUtil {
    @JvmStatic
    fun route(context: Context?,model: BaseRouter?) {
        if (context==null){
            return
        }
        if (model==null){
            return
        }
        routeNews(context,model)
    }

    /**
     * Public, so callers can skip route; it repeats the same null guard before any routing.
     */
    fun routeNews(context: Context?, model: BaseRouter?) {
        // Loaded before the null guard; when this is null, every branch skips its analytics event
        // but still navigates.
        val iUmengAutoService: IUmengAutoService? = VocServiceLoader.load(IUmengAutoService::class.java)
        if (context==null || model==null) return
        // run is inline, so each bare return inside exits routeNews itself, not just the lambda,
        // and the isAtlas switch below is never reached.
        model.run {
            when (newsType) {
                // Topic branch: sends the event keyed by classId as topic_id, then opens the topic
                // with five arguments, fewer than the isAtlas 2 path, which also passes from,
                // IsBigPic and BigPic.
                NewsType.ZHUANTI -> {
                    if (iUmengAutoService != null) {
                        iUmengAutoService.onEvent(
                                "zhuanti_detail", iUmengAutoService.buildParams(
                            Pair("title", title),
                            Pair("topic_id", classId)
                        )
                        )
                    }
                    SPIInstance.newsService.openZhuanti(
                            newsId, title, smallPicUrl, publishTime, classCn
                    )
                    return
                }
                // Picture-set branch: the Intent has no target component and only carries extras
                // under fixed keys for handleNewsIntent, without the IsBigPic, BigPic and
                // serverFrom extras that isAtlas 1 adds.
                NewsType.TUJI -> {
                    if (iUmengAutoService != null) {
                        iUmengAutoService.onEvent(
                                "news_detail", iUmengAutoService.buildParams(
                            Pair("title", title),
                            Pair("news_id", newsId),
                            Pair("class_id", classId)
                        )
                        )
                    }
                    val intent = Intent()
                    intent.putExtra("title", title)
                    intent.putExtra("ID", newsId)
                    intent.putExtra("classid", classId)
                    intent.putExtra("absContent", absContent)
                    intent.putExtra("url", url)
                    intent.putExtra("pic", smallPicUrl)
                    intent.putExtra("zt", zt)
                    SPIInstance.newsService.handleNewsIntent(intent)
                    return
                }
                // Both video types send no analytics event; a non-empty collection_id chooses the
                // collection player, otherwise the detail player.
                NewsType.LIST_VIDEO, NewsType.SHORT_VIDEO -> {
                    val videoParams = BenVideoDetailParams()
                    videoParams.classId = classId
                    videoParams.videoId = newsId
                    if (!TextUtils.isEmpty(collection_id)) {
                        videoParams.videoId = newsId
                        videoParams.collectionId = collection_id
                        videoParams.collectionTitle = collection_title
                        videoParams.collectionUrl = collection_url
                        SPIInstance.mediaService.openVideoCollection(GsonUtils.toJson(videoParams))
                    } else {
                        // These two flags are set only on the detail path; the collection JSON
                        // keeps the defaults of BenVideoDetailParams.
                        videoParams.single = false
                        videoParams.fromNewsList = true
                        val json = GsonUtils.toJson(videoParams)
                        SPIInstance.mediaService.openVideoDetail(json)
                    }
                    return
                }

                NewsType.DETAIL_VIDEO, NewsType.NORMAL_NEWS, NewsType.VOTE -> {
                    if (iUmengAutoService != null) {
                        iUmengAutoService.onEvent(
                                "news_detail", iUmengAutoService.buildParams(
                            Pair("title", title),
                            Pair("news_id", newsId),
                            Pair("class_id", classId)
                        )
                        )
                    }
                    // A non-empty collection_id sends even normal news and votes to the collection
                    // player, with no detail page, so the detail screen is skipped.
                    if (!TextUtils.isEmpty(collection_id)) {
                        val videoParams = BenVideoDetailParams()
                        videoParams.classId = classId
                        videoParams.videoId = newsId
                        videoParams.collectionId = collection_id
                        videoParams.collectionTitle = collection_title
                        videoParams.collectionUrl = collection_url
                        SPIInstance.mediaService.openVideoCollection(GsonUtils.toJson(videoParams))
                        return
                    }
                    // A null columnId is sent as "" and the isAtlas slot as null, so the detail
                    // screen gets only newsType to choose its layout.
                    SPIInstance.newsService.startNewsDetailActivity(
                            newsId,
                            classId,
                            columnId ?: "",
                            title,
                            zt,
                            null,
                            newsType
                    )
                    return
                }
                NewsType.VIDEO_COLLECTION -> {
                    // An empty or null collection_id ends routing here with nothing opened and no
                    // event sent.
                    if (TextUtils.isEmpty(collection_id)) {
                        return
                    }
                    val videoParams = BenVideoDetailParams()
                    videoParams.classId = classId
                    videoParams.videoId = newsId
                    videoParams.collectionId = collection_id
                    videoParams.collectionTitle = collection_title
                    videoParams.collectionUrl = collection_url
                    SPIInstance.mediaService.openVideoCollection(GsonUtils.toJson(videoParams))
                    return
                }
                NewsType.ZHUANTI_QUICK -> {
                    // Opens no screen; it only hands newsId and title to the news list fragment
                    // service.
                    VocServiceLoader.load(INewsListFragmentService::class.java)
                            .updateTitle(newsId, title)
                    return
                }
                // Leaving this branch empty lets control drop out of the when and on to the
                // isAtlas switch below.
                null -> {
                    // 没有newsType时按isAtlas跳转
                }
                else -> {
                    // The event fires only when newsId is exactly "-1", e.g. "-1" sends it and
                    // "123" does not; it fires before the url check, so it is sent even when no
                    // page opens.
                    if (!TextUtils.isEmpty(newsId) && "-1" == newsId) {
                        if (iUmengAutoService != null) {
                            iUmengAutoService.onEvent(
                                    "news_detail", iUmengAutoService.buildParams(
                                Pair("title", title),
                                Pair("news_id", newsId),
                                Pair("class_id", classId)
                            )
                            )
                        }
                    }

                    // With an empty url nothing opens, yet the return below still ends routing.
                    if (!TextUtils.isEmpty(url)) {
                        SPIInstance.umengService.openWebPage(
                                BaseApplication.INSTANCE,
                                url,
                                title,
                                absContent,
                                smallPicUrl
                        )
                    }
                    return
                }
            }
        }
        // Reached only when newsType is null; each value picks a target, and unlisted values go to
        // the final else.
        when (model.isAtlas) {
            33 -> {
                // Opens a column list with a fixed title; classId is passed as its string form.
                SPIInstance.newsService.startColumnListActivity(
                        true,
                        "党报头版",
                        model.classId.toString(),
                        model.toppic
                )
            }
            1 -> {
                // Same extras as the TUJI path plus big-picture data and the server source; here
                // the event is sent after navigation rather than before.
                val intent = Intent()
                intent.putExtra("title", model.title)
                intent.putExtra("ID", model.newsId)
                intent.putExtra("classid", model.classId)
                intent.putExtra("absContent", model.absContent)
                intent.putExtra("url", model.url)
                intent.putExtra("pic", model.smallPicUrl)
                intent.putExtra("zt", model.zt)
                intent.putExtra("IsBigPic", model.IsBigPic)
                intent.putExtra("BigPic", model.BigPic)
                //服务器来源
                intent.putExtra("serverFrom", model.from.toString())
                SPIInstance.newsService.handleNewsIntent(intent)
                if (iUmengAutoService != null) {
                    iUmengAutoService.onEvent("news_detail", iUmengAutoService.buildParams(
                        Pair("title", model.title),
                        Pair("news_id", model.newsId),
                        Pair("class_id", model.classId)
                    ))
                }
            }
            2 -> {
                // 专题
                SPIInstance.newsService.openZhuanti(
                        model.newsId, model.title, model.smallPicUrl,
                        model.publishTime, model.classCn, model.from.toString(), model.IsBigPic, model.BigPic
                )
                if (iUmengAutoService != null) {
                    iUmengAutoService.onEvent("zhuanti_detail", iUmengAutoService.buildParams(
                        Pair("title", model.title),
                        Pair("topic_id", model.classId)
                    ))
                }
            }
            // Link types 6, 7 and 10: an empty url skips both the page and the "-1" event.
            6, 7, 10 -> {
                // 外链
                if (!TextUtils.isEmpty(model.url)) {
                    // When handleSchemeUrl returns true the link is taken as consumed and no web page
                    // opens. The "-1" analytics check below still runs either way.
                    if (SchemeUtil.handleSchemeUrl(model.url)) {
                        // 已处理的链接不再打开网页
                    } else {
                        SPIInstance.umengService.openWebPage(
                                BaseApplication.INSTANCE,
                                model.url,
                                model.title,
                                model.absContent,
                                model.smallPicUrl,
                                model.IsBigPic,
                                model.BigPic
                        )
                    }
                    if (!TextUtils.isEmpty(model.newsId) && "-1" == model.newsId) {
                        if (iUmengAutoService != null) {
                            iUmengAutoService.onEvent("news_detail", iUmengAutoService.buildParams(
                                Pair("title", model.title),
                                Pair("news_id", model.newsId),
                                Pair("class_id", model.classId)
                            ))
                        }
                    }
                }
            }
            // Unlike the NORMAL_NEWS path, this passes isAtlas, big-picture data and the source,
            // while newsType is null here.
            0, 14 -> {
                // 跳转文章详情
                SPIInstance.newsService.startNewsDetailActivity(
                    model.newsId, model.classId, model.columnId ?: "", model.title, model.zt,
                    model.isAtlas, model.newsType, model.IsBigPic, model.BigPic, model.from.toString()
                )
                if (iUmengAutoService != null) {
                    iUmengAutoService.onEvent("news_detail", iUmengAutoService.buildParams(
                        Pair("title", model.title),
                        Pair("news_id", model.newsId),
                        Pair("class_id", model.classId)
                    ))
                }
            }
            // The title argument is a fixed string, and the other values go straight to the loaded
            // INewsService.
            4 -> {
                // 推荐视频
                VocServiceLoader.load(INewsService::class.java)
                        .openNewsDetailPage("推荐视频", model.classId, model.newsId, model.from.toString())
            }
            11 -> {
                // 跳转享闻
                RxBus.getDefault().post(JumpXiangWenEvent())
            }
            15 -> {
                // 新闻列表
                if ("xhn_2736".equals(model.columnId, true)) {
                    SPIInstance.newsService.openNewsWebPage(model.title, model.columnId.toString())
                } else {
                    SPIInstance.newsService.startColumnListActivity(
                            true, model.title, model.classId.toString(), model.toppic
                    )
                }
            }
            16 -> {
                // 我要投诉

                SPIInstance.zhengWuService!!.run {
                    // The columnId string and the title go to the complaint screen.
                    startTouSuBaoLiaoActivity(model.columnId.toString(), model.title)
                }
            }
            17 -> {
                // Unlike isAtlas 15, this passes classId and columnId unconverted.
                SPIInstance.newsService.openNewsList(model.classId, model.title, model.columnId)
            }
            20 -> {
                // If ITopicService does not load, let is skipped and nothing opens; a null newsId
                // is sent as "".
                VocServiceLoader.load(ITopicService::class.java)?.let {
                    it.openTopic(model.newsId ?: "")
                }
            }
            21 -> {
                // 目击
                if (!TextUtils.isEmpty(model.witnessJson)) {
                    // The JSON becomes a single Witness, which is wrapped in a one-item list so
                    // the player gets it as its playlist.
                    val witness = GsonUtils.fromJson<Witness>(model.witnessJson, Witness::class.java)
                    val list: ArrayList<Witness> = ArrayList<Witness>()
                    list.add(witness)
                    // A null parse result skips the player call, so bad JSON opens nothing and
                    // shows no toast.
                    witness?.apply {
                        SPIInstance.mediaService.openWitnessVideo(
                            id, null, list, true
                        )
                    }
                } else {
                    // The toast shows only when witnessJson is null or empty.
                    MyToast.show(BaseApplication.INSTANCE, "视频数据出错")
                }
            }
            else -> {
                // Any other isAtlas value opens url as a plain web page with five arguments; an
                // empty url does nothing.
                if (!TextUtils.isEmpty(model.url)) {
                    SPIInstance.umengService.openWebPage(
                            BaseApplication.INSTANCE,
                            model.url,
                            model.title,
                            model.absContent,
                            model.smallPicUrl
                    )
                }
            }
        }

    }
}
