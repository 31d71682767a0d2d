/*
 * Declares the news-module contract. Most methods navigate: open* and start* methods take ids,
 * titles and routing tags and show a news screen. The request* methods fetch data and deliver a
 * BaseBean either to an RxJava Observer or to an MvvmNetworkObserver. Several methods give Kotlin
 * default values for optional parameters. An overriding method may not redeclare those defaults,
 * so every implementation uses the values fixed here. Java callers get no defaults and must pass
 * every argument. The signatures impose no order of calls.
 */
package cn.com.elrotor.mobile.common.router.xhnnews

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.mobile.base.customview.NewsType

import io.reactivex.Observer

/**
 * 新闻相关
 */
interface INewsService {
    /**
     * 新闻首页
     */
    fun openNewsHome()

    /**
     * 打开新闻中心
     */
    fun openNewsCenter()

    /**
     * 打开新闻频道tab切换页
     */
    fun openNewsColumnTabs(classid: String?, title: String?, distributeEvenly: Boolean, indicatorWidth: String?)

    /**
     * 打开新闻频道列表页
     */
    fun openNewsList(classId: String?, title: String?, columnId: String?)

    /**
     * 打开普通(非直播)新闻列表页
     */
    fun startColumnListActivity(isSecondColumn: Boolean? = false, columnTitle: String? = "", columnId: String? = "", topPic: String? = "", type: String? = "", lbo: String? = "", from: Int? = null)

    /**
     * 打开直播新闻列表页
     */
    fun openSpecialList(type: String?)

    /**
     * 打开特殊专题列表页
     */
    fun openZhuanti(id: String?,
                    title: String?,
                    pic: String? = "",
                    publishTime: Long? = 0,
                    classCn: String? = "",
                    from: String? = "",
                    /**
                     * 0 表示站内文章，1 表示外链
                     */
                    itemType: Int? = 0,
                    extra: String? = "")

    /**
     * 打开直播专栏
     */
    fun openLiveNews()

    /**
     * 打开新闻搜索结果页
     * @param keyword 搜索关键字
     */
    fun openNewsSearchResult(keyword: String)

    /**
     * 打开摇一摇主题页
     */
    fun openTopicPage(context: Context?,title:String?)

    /**
     * 打开新闻页面
     */
    fun openNewsPage(context: Context?)


    /**
     * 刷新首页新闻频道数据
     */
    fun refreshNewsList()


    /**
     * 滑动到指定频道
     * @param scrollToClassId 要定位的频道 id
     */
    fun scrollToColumn(scrollToClassId: String)

    /**
     * 分享页
     */
    fun openNewsDetailPage(title: String?, classId: String?, newsId: String?, from: String?)

    /**
     *  点击新闻item后的跳转
     */
    fun startNewsDetailActivity(newsID: String?,
                                classid: String? = "",   //用于判断wirge请求使用的类型
                                channelId: String? = "", //频道id
                                title: String? = "",
                                zt: Int? = 0,
                                position: Int? = 0,
                                newsType: NewsType? = null,
                                flag: Int? = 0,
                                extraText: String = "",
                                from: String? = "")

    /**
     * Returns a nullable Fragment, so a host must handle null before adding the result to a
     * fragment transaction.
     */
    fun getNewsFragment(): Fragment?

    /**
     * 解析推送新闻类型的参数
     */
    fun handleNewsIntent(intent: Intent)

    /**
     * 发布新闻获取状态接口
     */
    fun requestNewsComment(id: String?, observer: Observer<BaseBean>)

    /**
     * 发布新闻详情接口
     */
    fun requestNewsDetail(id: String?,
                          url: String?,
                          title: String?,
                          callbackInterface: MvvmNetworkObserver<BaseBean>)

    /**
     * Takes the same id, url, title and MvvmNetworkObserver<BaseBean> as requestNewsDetail. Both
     * deliver BaseBean, so a caller tells the responses apart by the observer it passed, not by
     * type.
     */
    fun requestNewsComments(id: String?,
                            url: String?,
                            title: String?,
                            callbackInterface: MvvmNetworkObserver<BaseBean>)


    /**
     * 打开网页
     * @param url https://xxxx/x/x
     */
    fun openWebPage(url: String,title:String)

    /**
     * 打开自定义的页面
     * @param type 例：谁是板聊主
     */
    fun openNewsWebPage(title: String?, type: String?)

    /**
     * 详情i页 底部评论事件
     */
    fun requestNewsItems(id: String?, itemIds: String?, observer: Observer<BaseBean>)

    /**
     * 打开专题和新闻详情页
     * @param title 类型
     */
    fun openTitledPage(title: String)

    /**
     * Has the same signature as requestNewsDetail. The interface alone does not separate the two,
     * so which request each one makes is set by the implementation.
     */
    fun requestNewsDetailData(
        id: String?,
        url: String?,
        title: String?,
        callbackInterface: MvvmNetworkObserver<BaseBean>)

    /**
     * 用于标记新闻已读
     */
    fun markNewsRead(id: String?)


    /**
     * 带bundle跳转新闻
     */
    fun openNewsWithBundle(bundle: Bundle)

    /**
     * 新闻中心跳转
     */
     fun openNewsMain()

    /**
     * 根据classid跳转
     */
    fun openColumn(classid: String?,title: String?)

    /**
     * 打开"更多"列表页
     */
    fun startMore(context: Context, title: String)
}
