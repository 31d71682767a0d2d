package cn.com.elrotor.mobile.video.view

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videocontroller.StandardVideoController

/** The controller of the app's player: DKPlayer's standard one holding the app's components. */
class VideoStandardVideoController(context: Context, attrs: AttributeSet?) : StandardVideoController(context, attrs)
