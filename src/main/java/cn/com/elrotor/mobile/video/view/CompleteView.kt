package cn.com.elrotor.mobile.video.view

import android.content.Context

/** Shown when the video has played to its end, with a replay button. */
class CompleteView(context: Context) : xyz.doikki.videocontroller.component.CompleteView(context)
