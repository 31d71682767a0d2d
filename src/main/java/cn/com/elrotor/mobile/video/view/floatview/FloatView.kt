/*
 * Wraps the player in a view that is added straight to the window manager as an overlay, so it
 * floats above other screens. initParams sizes the window from the screen width and must run
 * before addToWindow, which adds the view with those params; removeFromWindow takes it off again.
 * Both calls check the parent first, so repeating either one does nothing.
 */
package cn.com.elrotor.mobile.video.view.floatview

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout

/** The float window that holds the player over other screens, at the bottom right. */
class FloatView(context: Context) : FrameLayout(context) {
    private val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val params = WindowManager.LayoutParams().apply {
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        // Not focusable, so keys and input focus stay with the window below. No layout limits lets
        // the window extend past the screen edges.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        format = PixelFormat.TRANSLUCENT
        gravity = Gravity.END or Gravity.BOTTOM
    }

    /** A portrait video gets a narrow 9:16 window, any other a wider 16:9 one. */
    fun initParams(isPortrait: Boolean) {
        val screenWidth = resources.displayMetrics.widthPixels
        // With a 1080 px screen, portrait gives 360 x 640. Landscape gives 540 x 303, because
        // integer division cuts 303.75 down.
        if (isPortrait) {
            params.width = screenWidth / 3
            params.height = params.width * 16 / 9
        } else {
            params.width = screenWidth / 2
            params.height = params.width * 9 / 16
        }
    }

    fun addToWindow() {
        if (parent == null) windowManager.addView(this, params)
    }

    fun removeFromWindow() {
        if (parent != null) windowManager.removeViewImmediate(this)
    }
}
