package cn.com.elrotor.mobile.video.view

import android.content.Context
import android.util.AttributeSet

/** Shown when playback fails, with a retry button. */
class ErrorView(context: Context, attrs: AttributeSet?) : xyz.doikki.videocontroller.component.ErrorView(context, attrs)
