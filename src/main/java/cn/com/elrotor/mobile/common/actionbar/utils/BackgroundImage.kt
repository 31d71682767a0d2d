/*
 * Sets a view's background in two ways: at once from a drawable resource resolved through the
 * given context, or later from a URL loaded by Glide, which replaces the background only when the
 * image has arrived.
 */
package cn.com.elrotor.mobile.common.actionbar.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 把图片资源设为 view 的背景
 */
fun setBackgroundImage(context: Context, resId: Int, view: View) {
    view.background = ContextCompat.getDrawable(context, resId)
}

/**
 * 把网络图片设为 view 的背景；加载完成前保持原背景
 */
fun setBackgroundImage(context: Context, url: String, view: View) {
    Glide.with(context).asDrawable().load(url).into(object : CustomViewTarget<View, Drawable>(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        // A failed load and a cleared request both leave the view untouched, so the earlier
        // background stays in either case.
        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onResourceCleared(placeholder: Drawable?) {}
    })
}
