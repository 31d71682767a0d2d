package cn.com.elrotor.mobile.common.basicdata.appconfig

import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.MainTab
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainPage
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.AppConfigFinishEvent
import cn.com.elrotor.mobile.common.beans.AppConfigData
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

/**
 * The app config, loaded from the backend (the last one is cached and given first on a refresh).
 * When it arrives the main page gets the tabs it lists and AppConfigFinishEvent is posted.
 */
class AppConfigInstance private constructor() :
    MvvmBaseModel<AppConfigBean, AppConfigData>(cachePrefKey = "app_config_pref_key") {
    var appConfigData: AppConfigData? = null
        private set

    override suspend fun load() {
        XhnRmtApi.getService(AppConfigApiInterface::class.java).getAppConfig("v2", XhnRmtApi.getBaseParams())
            .subscribe(BaseObserver(this, this))
    }

    override fun onSuccess(data: AppConfigBean, isFromCache: Boolean) {
        val config = data.data ?: return
        appConfigData = config
        updateInfo = config.update
        mainPage.tabs.clear()
        config.tabs?.forEach { mainPage.tabs.add(MainTab(it.id ?: "", it.name ?: "")) }
        RxBus.getDefault().post(AppConfigFinishEvent())
    }

    override fun onFailure(e: ResponseThrowable) = loadFail(e.message)

    companion object {
        /** The newest version of the app that the last config names. */
        @JvmField
        var updateInfo: AppConfigData.Update? = null

        @JvmField
        val instance = AppConfigInstance()
    }
}
