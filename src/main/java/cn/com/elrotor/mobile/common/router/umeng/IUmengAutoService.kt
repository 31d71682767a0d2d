/*
 * Declares statistics reporting: building event parameters without null values, and sending an
 * event with them.
 */
package cn.com.elrotor.mobile.common.router.umeng

import android.util.Pair

/**
 * 统计事件
 */
interface IUmengAutoService {
    /**
     * 事件参数，值为 null 的参数不上报
     */
    fun buildParams(vararg params: Pair<String, String?>): Map<String, String>

    fun onEvent(eventId: String, params: Map<String, String>)
}
