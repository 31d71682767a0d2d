/*
 * Forwards pause and resume callbacks to Umeng's MobclickAgent session tracking, and is registered
 * through AutoService so a service loader can find it.
 */
package cn.com.elrotor.mobile.wxhn.push

import android.content.Context
import cn.com.elrotor.mobile.base.autoservice.IBaseLifecycleService
import com.google.auto.service.AutoService
import com.umeng.analytics.MobclickAgent

@AutoService(IBaseLifecycleService::class)
class BaseLifecycleServiceImpl: IBaseLifecycleService {
    override fun onCreate(context: Context) {
    }

    override fun onPause(context: Context) {
        MobclickAgent.onPause(context)
    }

    override fun onResume(context: Context) {
        MobclickAgent.onResume(context)
    }
}
