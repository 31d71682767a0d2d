package cn.com.elrotor.mobile.common.rxbusevent

/** Posted once a new location (found, or picked on the test location screen) is stored. */
class LocationSuccessEvent
