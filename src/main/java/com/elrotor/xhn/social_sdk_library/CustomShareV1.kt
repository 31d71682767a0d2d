/*
 * Routes a share request either straight to one platform through a Umeng ShareAction, or to the
 * share dialog that SPIInstance.umengService shows. shareByType reads an untyped map and logs a
 * Monitor event for share_type 1 to 5. It then builds web or image media on the activity that
 * ForegroundManager reports as current. Any other share_type goes to CustomShare.sharePicOrPopup
 * instead. showShareDialog and showShareDialogFromMap put the same set of Bundle keys together,
 * one from named arguments with defaults and one from a map. Both stop with a toast when url is
 * empty.
 */
package com.elrotor.xhn.social_sdk_library

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.spi.SPIInstance
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * Entry points for sharing, either directly through the Umeng ShareAction or through the dialog
 * shown by SPIInstance.umengService.
 */
open class CustomShareV1 {
    /**
     * The functions live on the companion, so callers invoke them on the class without creating an
     * instance.
     */
    companion object {
        fun shareByType(map: Map<String, Any>, sharePopupViewInterface: SharePopupViewInterface?) {
            // share_type and content_type are required: their non-null Int casts throw if a key is
            // missing or holds another type. The five String? casts accept a missing key as null.
            val shareType = map["share_type"] as Int
            val title = map["title"] as String?
            val content = map["content"] as String?
            val imgUrl = map["img_url"] as String?
            val url = map["url"] as String?
            val posterUrl = map["poster_img"] as String?
            val contentType = map["content_type"] as Int

            // Each known type logs its own event name with url, title and from=dialog. For
            // example, share_type 2 logs share_dialog_weixin_circle and picks WEIXIN_CIRCLE, while
            // share_type 0 or 6 yields null.
            val platform: SHARE_MEDIA? = when (shareType) {
                1 -> {
                    Monitor.getInstance().onEvent("share_dialog_weixin", Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog")))
                    SHARE_MEDIA.WEIXIN
                }
                2 -> {
                    Monitor.getInstance().onEvent("share_dialog_weixin_circle", Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog")))
                    SHARE_MEDIA.WEIXIN_CIRCLE
                }
                3 -> {
                    Monitor.getInstance().onEvent("share_dialog_qq", Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog")))
                    SHARE_MEDIA.QQ
                }
                4 -> {
                    Monitor.getInstance().onEvent("share_dialog_qq_zone", Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog")))
                    SHARE_MEDIA.QZONE
                }
                5 -> {
                    Monitor.getInstance().onEvent("share_dialog_sina", Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog")))
                    SHARE_MEDIA.SINA
                }
                else -> null
            }
            // For an unrecognised share_type, no event is logged and every field, including
            // posterUrl, is handed to CustomShare.sharePicOrPopup.
            if (platform == null) {
                CustomShare.sharePicOrPopup(title, content, imgUrl, url, contentType, posterUrl, sharePopupViewInterface)
                return
            }
            // The !! assertion means a missing url throws here, before contentType is examined, so
            // image shares also need a url entry; ShareCallback receives that url.
            val shareAction = ShareAction(ForegroundManager.getInstance().getCurrentActivity()).setPlatform(platform).setCallback(ShareCallback(url!!))
            // contentType 0 shares a web link and 1 or 2 share an image. Any other value builds the
            // action but never calls share().
            when (contentType) {
                0 -> // Web链接
                    if (TextUtils.isEmpty(url)) {
                        // An empty url ends the call silently, with no toast and no share.
                        return
                    } else {
                        val web = UMWeb(url)
                        web.setTitle(CustomShare.getTitleOrDefault(title)) //title
                        web.setDescription(CustomShare.getShareDescription(content)) //description
                        // The thumbnail is attached only when imgUrl is non-empty.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // The thumbnail image is built with the application context rather
                            // than the current activity.
                            val thumb = UMImage(BaseApplication.INSTANCE, imgUrl)
                            web.setThumb(thumb) //thumb
                        }
                        shareAction.withMedia(web).share()
                    }
                // The poster takes priority. With imgUrl "a.jpg" and posterUrl empty, the plain
                // image is shared. With any non-empty posterUrl, the poster is shared whatever
                // imgUrl holds. If both are empty, nothing is shared.
                1, 2 ->
                    if (!TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(posterUrl)) {
                        val image = UMImage(BaseApplication.INSTANCE, imgUrl)
                        // Each image is set as its own thumbnail.
                        image.setThumb(image)
                        shareAction.withMedia(image).share()
                    } else if (!TextUtils.isEmpty(posterUrl)) {
                        val image = UMImage(BaseApplication.INSTANCE, posterUrl)
                        image.setThumb(image)
                        shareAction.withMedia(image).share()
                    }
            }
        }

        /**
         * Only url has to be non-empty; the other strings default to "" and every flag defaults to
         * false. showShareDialogFromMap writes the same key set, so both entry points hand the
         * dialog the same inputs.
         */
        fun showShareDialog(
            context: Context,
            url: String,
            title: String = "",
            content: String = "",
            img_url: String = "",
            poster_url: String = "",
            isShowPoster: Boolean = false,
            isShowReport: Boolean = false,
            isShowDislike: Boolean = false,
            isShowCopyLink: Boolean = false,
            isShowFontSize: Boolean = false,
            contentType: Int = 0,
            sharePopupViewInterface: SharePopupViewInterface?
        ) {
            if (url.isEmpty()) {
                MyToast.show(context, "无数据分享")
                return
            }
            val bundle = Bundle().apply {
                // The popup callback travels inside the Bundle as a Serializable, so it reaches
                // the dialog through the Bundle rather than as a direct reference.
                putSerializable("sharePopupViewInterface", sharePopupViewInterface)
                putBoolean("isShowPoster", isShowPoster)
                putBoolean("isShowReport", isShowReport)
                putBoolean("isShowDislike", isShowDislike)
                putBoolean("isShowCopyLink", isShowCopyLink)
                putBoolean("isShowFontSize", isShowFontSize)
                putInt("contentType", contentType)
                putString("title", title)
                putString("content", content)
                putString("img_url", img_url)
                putString("poster_url", poster_url)
                putString("url", url)
            }
            SPIInstance.umengService.show(
                context, bundle
            )
        }

        fun showShareDialogFromMap(
            context: Context,
            map: Map<String, Any>,
            sharePopupViewInterface: SharePopupViewInterface?
        ) {
            // The non-null String cast means a missing url key throws here, before the empty check
            // is reached.
            val url = map["url"] as String
            if (url.isEmpty()) {
                MyToast.show(context, "无数据分享")
                return
            }
            val bundle = Bundle().apply {
                putSerializable("sharePopupViewInterface", sharePopupViewInterface)
                // Each absent optional key falls back to the default that showShareDialog uses.
                // For example, a map without isShowPoster gives false, and one without contentType
                // gives 0.
                putBoolean("isShowPoster", map["isShowPoster"] as Boolean? ?: false)
                putBoolean("isShowReport", map["isShowReport"] as Boolean? ?: false)
                putBoolean("isShowDislike", map["isShowDislike"] as Boolean? ?: false)
                putBoolean("isShowCopyLink", map["isShowCopyLink"] as Boolean? ?: false)
                putBoolean("isShowFontSize", map["isShowFontSize"] as Boolean? ?: false)
                putInt("contentType", map["contentType"] as Int? ?: 0)
                putString("title", map["title"] as String? ?: "")
                putString("content", map["content"] as String? ?: "")
                // The source map key is imgUrl while the bundle key is img_url; the other keys
                // keep the same name on both sides.
                putString("img_url", map["imgUrl"] as String? ?: "")
                putString("poster_url", map["poster_url"] as String? ?: "")
                putString("url", map["url"] as String? ?: "")
            }
            SPIInstance.umengService.show(
                context, bundle
            )
        }
    }
}
