package com.evnedor.wxhn.activity

import cn.com.elrotor.mobile.base.application.BaseApplication

/** The app's Application, named in the manifest. */
class MainApplication : BaseApplication() {
    override fun getImageDefaultPlaceHolderResourceId(): Int = R.drawable.image_placeholder
}
