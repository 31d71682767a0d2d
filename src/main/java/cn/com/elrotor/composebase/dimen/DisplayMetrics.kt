package cn.com.elrotor.composebase.dimen

import android.util.DisplayMetrics
import cn.com.elrotor.composebase.ComposeBaseApplication

/** The screen's metrics, from the application's resources. */
fun getDisplayMetrics(): DisplayMetrics = ComposeBaseApplication.application!!.resources.displayMetrics
