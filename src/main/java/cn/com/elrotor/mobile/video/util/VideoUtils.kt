package cn.com.elrotor.mobile.video.util

import android.view.View
import android.view.ViewGroup

object VideoUtils {
    /** Takes the view out of its parent, if it has one. */
    @JvmStatic
    fun removeViewFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
