package cn.com.elrotor.mobile.video.view

import android.content.Context

/** The player's title bar (shown in full screen), with the video's title. */
class TitleView(context: Context) : xyz.doikki.videocontroller.component.TitleView(context)
