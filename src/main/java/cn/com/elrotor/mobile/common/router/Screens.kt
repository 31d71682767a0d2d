package cn.com.elrotor.mobile.common.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.com.elrotor.mobile.base.application.BaseApplication

/**
 * The screens that the services open, by class name: each screen belongs to its own area, so
 * common names it here instead of linking to it. The extras each one gets are listed beside it.
 */
object Screens {
    /** url, title, content, pic, IsBigPic, BigPic */
    const val WEB_PAGE = "com.elrotor.xhn.social_sdk_library.WebPageActivity"

    /** ID, classid, title, zt and the other extras of the news item */
    const val NEWS_DETAIL = "cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity"

    /** ID, title, pic, publishTime, classCn, from, itemType, extra */
    const val ZHUANTI = "cn.com.elrotor.mobile.xhnnews.zhuanti.ZhuantiActivity"

    /** title, columnId, classid, isSecondColumn, topPic, type, lbo, from */
    const val COLUMN = "cn.com.elrotor.mobile.xhnnews.column.ColumnActivity"

    /** topicId, title */
    const val TOPIC = "cn.com.elrotor.mobile.xhnnews.topic.TopicActivity"

    /** params: the BenVideoDetailParams json */
    const val VIDEO_DETAIL = "cn.com.elrotor.mobile.xhnmedia.video.VideoDetailActivity"

    /** params: the BenVideoDetailParams json */
    const val VIDEO_COLLECTION = "cn.com.elrotor.mobile.xhnmedia.video.VideoCollectionActivity"

    /** index (a string), classId, videoList (ArrayList of Witness), single */
    const val WITNESS_DETAIL = "cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity"

    const val VIDEO_RECORD = "cn.com.elrotor.mobile.qiniu.videorecord.VideoRecordActivity"

    /** The login screen, started for a result with the caller's request code. */
    const val LOGIN = "cn.com.elrotor.loginutil.login.LoginActivity"

    /** The third-party account binding screen, started for a result. */
    const val THIRD_PART_BIND = "cn.com.elrotor.loginutil.bind.ThirdPartBindActivity"

    /** Starts the screen from the context, or from the application as a new task. */
    fun start(context: Context?, className: String, extras: Bundle) {
        val from = context ?: BaseApplication.INSTANCE!!
        val intent = Intent().setClassName(from, className).putExtras(extras)
        if (from !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        from.startActivity(intent)
    }
}
