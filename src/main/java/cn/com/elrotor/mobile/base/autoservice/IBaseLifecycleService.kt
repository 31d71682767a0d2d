package cn.com.elrotor.mobile.base.autoservice

import android.content.Context

/** Told of each screen's lifecycle (the statistics service). */
interface IBaseLifecycleService {
    fun onCreate(context: Context)

    fun onPause(context: Context)

    fun onResume(context: Context)
}
