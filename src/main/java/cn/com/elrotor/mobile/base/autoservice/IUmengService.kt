package cn.com.elrotor.mobile.base.autoservice

import android.content.Context
import android.os.Bundle

/** Opens web pages in the app and shows the share panel. */
interface IUmengService {
    fun openWebPage(
        context: Context?, url: String?, title: String? = "", content: String? = "", pic: String? = "",
        isBigPic: Int = 0, bigPic: String? = ""
    )

    /** The share panel for the title, content, url and pictures in the bundle. */
    fun show(context: Context, bundle: Bundle)
}
