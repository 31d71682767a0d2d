package cn.com.elrotor.mobile.video.view

import android.content.Context
import android.util.AttributeSet

/** The cover shown before a video starts, with its start button and loading state. */
class PrepareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    xyz.doikki.videocontroller.component.PrepareView(context, attrs)
