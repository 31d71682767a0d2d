/*
 * Registered through AutoService as the IUmengService. openWebPage starts WebPageActivity with the
 * url and title extras. show builds ShareNewPopupView from the bundle's flags, content type,
 * collect-state holder and share texts, then shows it through XPopup.
 */
package com.elrotor.xhn.social_sdk_library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.com.elrotor.mobile.base.autoservice.IUmengService
import com.google.auto.service.AutoService
import com.lxj.xpopup.XPopup

/** Opens web pages in the app's web screen and shows the share sheet. */
@AutoService(IUmengService::class)
class UmengService : IUmengService {
    override fun openWebPage(
        context: Context?, url: String?, title: String?, content: String?, pic: String?, isBigPic: Int, bigPic: String?
    ) {
        // A null context starts nothing.
        context ?: return
        val intent = Intent(context, WebPageActivity::class.java).putExtra("url", url).putExtra("title", title)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The share sheet for the bundle CustomShare.showPopup packs. */
    override fun show(context: Context, bundle: Bundle) {
        // A missing flag reads as false, a missing contentType as 0, and a missing holder as null.
        val popup = ShareNewPopupView(
            context,
            bundle.getBoolean("isShowPoster"),
            bundle.getBoolean("isShowReport"),
            bundle.getBoolean("isShowDislike"),
            bundle.getBoolean("isShowCopyLink"),
            bundle.getBoolean("isShowFontSize"),
            bundle.getInt("contentType"),
            bundle.getSerializable("sharePopupViewInterface") as SharePopupViewInterface?
        )
        // Any text missing from the bundle reaches the popup as null.
        popup.setPosterShareContent(
            bundle.getString("title"), bundle.getString("content"), bundle.getString("img_url"),
            bundle.getString("poster_url"), bundle.getString("url")
        )
        XPopup.Builder(context).asCustom(popup).show()
    }
}
