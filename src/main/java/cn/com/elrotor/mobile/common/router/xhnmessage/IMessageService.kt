/*
 * Declares message and notification operations: binding an unread count to two TextViews, clearing
 * and refreshing that count, requesting notification permission, and opening the message center,
 * message list and settings screens. Every needLogin parameter is typed String, not Boolean.
 */
package cn.com.elrotor.mobile.common.router.xhnmessage

import android.content.Context
import android.widget.TextView

import kotlin.jvm.JvmStatic

interface IMessageService {

    /**
     * 绑定消息数量
     */
    fun bindMessageNumber(context: Context?, mMessageNumTv: TextView?, mMessageRedDot: TextView?)

    /**
     * 消除消息数量
     */
    fun clearMessageNumber()

    /**
     * 打开通知设置界面
     */
    fun openNotificationSetting(needLogin: String)

    /**
     * 申请通知权限
     */
    fun requestNotificationPermission()

    /**
     * 消息（铃铛）
     * @param needLogin true 需要登录才能打开 false任何情况都可以打开
     */
    fun openMessageCenter(needLogin: String)

    /**
     * 打开消息设置页
     */
    fun openMessageSetting(needLogin: String)

    /**
     * 打开消息列表页
     * @param needLogin true 需要登录才能打开 false任何情况都可以打开
     */
    fun openMessageList(title: String, messageTypeId: String, needLogin: String)

    /**
     * 刷新新闻铃铛消息未读数量
     */
    fun refreshMessageCount()

    companion object {
        // Mutable shared key string; any assignment changes it for every later reader.
        var prefKey = "dont_prompt_notification_pref_key"

        @JvmStatic
        fun init() {

        }
    }
}
