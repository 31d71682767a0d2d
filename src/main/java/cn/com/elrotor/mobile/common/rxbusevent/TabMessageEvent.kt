/*
 * Wraps one mutable message string for event-bus subscribers.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class TabMessageEvent(var message: String) {
}
