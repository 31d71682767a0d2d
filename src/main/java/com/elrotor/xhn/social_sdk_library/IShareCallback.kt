package com.elrotor.xhn.social_sdk_library

/** Told which entry of the share sheet was tapped. */
fun interface IShareCallback {
    fun onClick(clickMark: ShareNewPopupView.ViewClickMark?)
}
