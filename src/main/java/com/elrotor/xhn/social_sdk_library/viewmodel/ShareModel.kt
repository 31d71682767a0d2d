package com.elrotor.xhn.social_sdk_library.viewmodel

import com.elrotor.xhn.social_sdk_library.IShareCallback
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface
import com.elrotor.xhn.social_sdk_library.ShareNewPopupView
import com.umeng.socialize.bean.SHARE_MEDIA

/** One entry of the share sheet: its name, icon and platform, and what a tap tells. */
class ShareModel(
    val title: String,
    val iconRes: Int,
    val shareMedia: SHARE_MEDIA?,
    val clickMark: ShareNewPopupView.ViewClickMark,
    val callback: IShareCallback,
    /** Given to the collect entry: its page's collected state. */
    val sharePopupViewInterface: SharePopupViewInterface? = null
)
