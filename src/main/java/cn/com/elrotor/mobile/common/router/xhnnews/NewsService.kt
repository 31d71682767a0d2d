/*
 * Opens news screens through Screens.start and posts RxBus events. Most openers pass a null
 * context, so the screen starts from the application as a new task; openTopicPage and startMore
 * pass the caller's context instead. Arguments become Bundle extras under the keys each screen
 * reads, with nulls kept as null entries. markNewsRead writes the same read history that
 * HistoryService writes. Members that call unsupported throw UnsupportedOperationException.
 */
package cn.com.elrotor.mobile.common.router.xhnnews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.customview.NewsType
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.router.Screens
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import com.google.auto.service.AutoService
import io.reactivex.Observer

/**
 * Opens the news screens (detail, zhuanti, column lists, web pages) with what the caller gives.
 * The members no caller uses are not supported.
 */
@AutoService(INewsService::class)
class NewsService : INewsService {
    /**
     * Returning Nothing lets one helper fit any override's return type, including
     * getNewsFragment's Fragment?.
     */
    private fun unsupported(): Nothing = throw UnsupportedOperationException("not used by the app")

    override fun openNewsList(classId: String?, title: String?, columnId: String?) =
        Screens.start(null, Screens.COLUMN, bundleOf("classid" to classId, "title" to title, "columnId" to columnId))

    /**
     * from is an Int? here and lands as an integer extra, unlike the String from of the detail and
     * zhuanti openers.
     */
    override fun startColumnListActivity(isSecondColumn: Boolean?, columnTitle: String?, columnId: String?, topPic: String?,
                                         type: String?, lbo: String?, from: Int?) =
        Screens.start(null, Screens.COLUMN, bundleOf("isSecondColumn" to isSecondColumn, "title" to columnTitle,
            "columnId" to columnId, "topPic" to topPic, "type" to type, "lbo" to lbo, "from" to from))

    /**
     * One id fills both keys: openColumn("12", "Local") starts the column screen with classid "12"
     * and columnId "12".
     */
    override fun openColumn(classid: String?, title: String?) = openNewsList(classid, title, classid)

    /**
     * publishTime goes in as a Long and itemType as an Int.
     */
    override fun openZhuanti(id: String?, title: String?, pic: String?, publishTime: Long?, classCn: String?, from: String?,
                             itemType: Int?, extra: String?) =
        Screens.start(null, Screens.ZHUANTI, bundleOf("ID" to id, "title" to title, "pic" to pic, "publishTime" to publishTime,
            "classCn" to classCn, "from" to from, "itemType" to itemType, "extra" to extra))

    /**
     * Passes only title, not topicId as TopicService does; an Activity context avoids the new-task
     * flag.
     */
    override fun openTopicPage(context: Context?, title: String?) =
        Screens.start(context, Screens.TOPIC, bundleOf("title" to title))

    override fun openNewsDetailPage(title: String?, classId: String?, newsId: String?, from: String?) =
        Screens.start(null, Screens.NEWS_DETAIL, bundleOf("title" to title, "classid" to classId, "ID" to newsId, "from" to from))

    /**
     * channelId is stored under the key "columnId"; extraText is the only parameter that cannot be
     * null.
     */
    override fun startNewsDetailActivity(newsID: String?, classid: String?, channelId: String?, title: String?, zt: Int?,
                                         position: Int?, newsType: NewsType?, flag: Int?, extraText: String, from: String?) =
        Screens.start(null, Screens.NEWS_DETAIL, bundleOf("ID" to newsID, "classid" to classid, "columnId" to channelId,
            "title" to title, "zt" to zt, "position" to position, "newsType" to newsType, "flag" to flag,
            "extraText" to extraText, "from" to from))

    /** The intent carries the news item's extras (title, ID, classid, url, pic, zt...). */
    override fun handleNewsIntent(intent: Intent) =
        Screens.start(null, Screens.NEWS_DETAIL, intent.extras ?: Bundle())

    /**
     * Only url and title are passed; the web screen's content, pic and big-picture extras stay
     * absent.
     */
    override fun openWebPage(url: String, title: String) =
        Screens.start(null, Screens.WEB_PAGE, bundleOf("url" to url, "title" to title))

    /** A page of its own kind (such as a column that shows as one page): the column list of that id. */
    override fun openNewsWebPage(title: String?, type: String?) = openNewsList(type, title, type)

    /**
     * Starts the column screen with just a title, from the caller's context.
     */
    override fun startMore(context: Context, title: String) =
        Screens.start(context, Screens.COLUMN, bundleOf("title" to title))

    /**
     * The bundle becomes the detail screen's extras as given.
     */
    override fun openNewsWithBundle(bundle: Bundle) = Screens.start(null, Screens.NEWS_DETAIL, bundle)

    /**
     * Records the read mark only; unlike HistoryService, it leaves the read-history list
     * untouched.
     */
    override fun markNewsRead(id: String?) = SharedPreferencesTools.setNewsReadHistory(id)

    /**
     * Only posts the event; any scrolling is left to its subscribers.
     */
    override fun scrollToColumn(scrollToClassId: String) = RxBus.getDefault().post(JumpColumnEvent(scrollToClassId))

    /**
     * Reuses DingyueChangeEvent with an empty column id as the refresh signal.
     */
    override fun refreshNewsList() = RxBus.getDefault().post(DingyueChangeEvent(""))

    /**
     * Throws when called, so a caller that reaches this member fails unless it catches
     * UnsupportedOperationException.
     */
    override fun openNewsHome() = unsupported()

    override fun openNewsCenter() = unsupported()

    override fun openNewsMain() = unsupported()

    override fun openNewsColumnTabs(classid: String?, title: String?, distributeEvenly: Boolean, indicatorWidth: String?) = unsupported()

    override fun openSpecialList(type: String?) = unsupported()

    override fun openLiveNews() = unsupported()

    override fun openNewsSearchResult(keyword: String) = unsupported()

    override fun openNewsPage(context: Context?) = unsupported()

    override fun openTitledPage(title: String) = unsupported()

    override fun getNewsFragment(): Fragment? = unsupported()

    override fun requestNewsComment(id: String?, observer: Observer<BaseBean>) = unsupported()

    override fun requestNewsDetail(id: String?, url: String?, title: String?, callbackInterface: MvvmNetworkObserver<BaseBean>) = unsupported()

    override fun requestNewsComments(id: String?, url: String?, title: String?, callbackInterface: MvvmNetworkObserver<BaseBean>) = unsupported()

    override fun requestNewsItems(id: String?, itemIds: String?, observer: Observer<BaseBean>) = unsupported()

    override fun requestNewsDetailData(id: String?, url: String?, title: String?, callbackInterface: MvvmNetworkObserver<BaseBean>) = unsupported()
}
