/*
 * Carries an integer count through the event bus; it defaults to zero.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class FoundDingyueChangeEvent {
    //订阅信息，几个红点
    var dingyueCount: Int = 0
}
