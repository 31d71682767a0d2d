/*
 * Hooks activity lifecycle callbacks onto the application, but only on the privacy-agreed start.
 * It forwards the create, resume and pause of each activity to the IBaseLifecycleService found by
 * the service loader. Activities created before this registration are not reported.
 */
package cn.com.elrotor.mobile.wxhn.push

import android.app.Activity
import android.os.Bundle
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.IApplicationInitHandler
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.autoservice.IBaseLifecycleService
import cn.com.elrotor.mobile.common.utils.SimpleActivityLifecycleCallbacks
import com.google.auto.service.AutoService

/** Once the privacy policy is agreed, tells the lifecycle service (statistics) of every screen's lifecycle. */
@AutoService(IApplicationInitHandler::class)
class LifecycleServiceInitHandler : IApplicationInitHandler {
    override fun onApplicationInitWithPrivacyAgreed(composeBaseApplication: ComposeBaseApplication, agreedForeverFlag: Boolean) {
        // If no service implementation is loaded, nothing is registered and no activity is
        // reported.
        val service = VocServiceLoader.load(IBaseLifecycleService::class.java) ?: return
        // Only these three events are forwarded; the other callbacks are not overridden here.
        composeBaseApplication.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                service.onCreate(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                service.onResume(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                service.onPause(activity)
            }
        })
    }

    /**
     * A denied start registers nothing, so no activity reaches the service.
     */
    override fun onApplicationInitWithPrivacyDenied(composeBaseApplication: ComposeBaseApplication) {
    }

    override fun onApplicationInitWhetherPrivacyAgreedOrNot(composeBaseApplication: ComposeBaseApplication) {
    }
}
