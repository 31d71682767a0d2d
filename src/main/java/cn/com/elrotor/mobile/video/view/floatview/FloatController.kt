/*
 * Builds the float window's controller entirely in code. A tap anywhere on it posts a
 * FullScreenVideoEvent on RxBus for whoever listens. A close button in the top-right corner ends
 * float playback through the shared VideoPlayer.
 */
package cn.com.elrotor.mobile.video.view.floatview

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.FullScreenVideoEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.video.VideoPlayer
import xyz.doikki.videoplayer.controller.BaseVideoController

/** The controller of the float window: a tap opens the video's news again, the close button stops it. */
class FloatController(context: Context) : BaseVideoController(context) {
    init {
        setOnClickListener { RxBus.getDefault().post(FullScreenVideoEvent()) }
        val close = ImageView(context)
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        close.setOnClickListener {
            VideoPlayer.instance.closeFloat()
            VideoPlayer.instance.release()
        }
        addView(close, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
    }

    /**
     * Returns 0 because there is no layout resource; the close button is the only child, and it is
     * added in init.
     */
    override fun getLayoutId(): Int = 0
}
