/*
 * Reports events to Umeng with the application context.
 */
package cn.com.elrotor.mobile.common.router.umeng

import android.util.Pair
import cn.com.elrotor.mobile.base.application.BaseApplication
import com.google.auto.service.AutoService
import com.umeng.analytics.MobclickAgent

/**
 * Sends statistics events through Umeng.
 */
@AutoService(IUmengAutoService::class)
class UmengAutoService : IUmengAutoService {
    /**
     * Drops pairs with null values, so ("a","1"),("b",null) gives {a=1}; for a repeated key the
     * last pair wins.
     */
    override fun buildParams(vararg params: Pair<String, String?>): Map<String, String> =
        params.filter { it.second != null }.associate { it.first to it.second!! }

    override fun onEvent(eventId: String, params: Map<String, String>) =
        MobclickAgent.onEventObject(BaseApplication.INSTANCE, eventId, params)
}
