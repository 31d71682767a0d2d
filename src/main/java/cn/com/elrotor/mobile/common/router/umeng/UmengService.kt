package cn.com.elrotor.mobile.common.router.umeng

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import cn.com.elrotor.mobile.base.autoservice.IUmengService
import cn.com.elrotor.mobile.common.router.Screens
import com.google.auto.service.AutoService

/**
 * Opens web pages in the app's web screen. The share panel is the share area's (see show).
 */
@AutoService(IUmengService::class)
class UmengService : IUmengService {
    override fun openWebPage(context: Context?, url: String?, title: String?, content: String?, pic: String?, isBigPic: Int, bigPic: String?) =
        Screens.start(context, Screens.WEB_PAGE, bundleOf("url" to url, "title" to title, "content" to content, "pic" to pic,
            "IsBigPic" to isBigPic, "BigPic" to bigPic))

    /** The share panel (ShareNewPopupView) belongs to the share area, which is not in the build yet. */
    override fun show(context: Context, bundle: Bundle) = throw UnsupportedOperationException("share panel not in the build")
}
