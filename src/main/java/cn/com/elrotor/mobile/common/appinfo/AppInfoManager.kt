/*
 * Holds the app startup configuration from the server and exposes the points switch, points URL
 * and config data to the rest of the app. load() sends the request except on big screens, and
 * onSuccess stores the result. When points are on, onSuccess also preloads three points datasets
 * and then decides whether to show the privacy policy popup. Because the object registers as a
 * foreground listener at init, each return to the foreground calls refresh().
 */
package cn.com.elrotor.mobile.common.appinfo

import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.UserPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign
import cn.com.elrotor.mobile.common.views.BenPopupView
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi

import com.lxj.xpopup.XPopup

/**
 * 项目app启动配置信息
 */
object AppInfoManager : MvvmBaseModel<AppInfoBean, AppInfoBean>(cachePrefKey = "app_info_pref_key", lifecycleOwner = ForegroundManager.getInstance().getLifecycleOwner()), ForegroundManager.Listener {

    private val tag = "tag_appinfo_manager"
    /**
     * Compose state, so UI reading it through getPointsEnabledState() recomposes when onSuccess
     * flips it.
     */
    private val pointsEnabledState: MutableState<Boolean> = mutableStateOf(false)
    private  var pointsUrl: String = ""

    private var appInfoData = AppInfoBean.DataBean()

    init {

        // Without this registration onBecameForeground never fires and the config is not refreshed
        // on resume.
        ForegroundManager.getInstance().addListener(this)
    }


    override fun onSuccess(appInfo: AppInfoBean?, isFromCache: Boolean) {
        // A null bean, null data or any value other than 1 turns points off.
        pointsEnabledState.value  = appInfo?.data?.isPoints == 1
        if (pointsEnabledState.value) { // 初始化积分相关的数据，预加载。
            AppPointsInfo.refresh()
            UserPointsInfo.refresh()
            TodaySign.refresh()
        }
        pointsUrl = appInfo?.data?.pointsUrl ?: ""
        appInfo?.data?.let {
            this.appInfoData = it

            // 请求隐私检查
            if (SharedPreferencesTools.isSkipCheckPrivacyPolicyVersion()) {
                SharedPreferencesTools.setPrivacyPolicyVersion(appInfoData.privacyPolicyVersion)
                SharedPreferencesTools.setSkipCheckPrivacyPolicyVersion(false)
            } else {
                // Example: server version 3 and stored 2 shows the popup; a server version of 0
                // never shows it.
                if (appInfoData.privacyPolicyVersion > 0 && appInfoData.privacyPolicyVersion > SharedPreferencesTools.getPrivacyPolicyVersion()) {
                    // Posted one second later on the main thread; the popup uses whatever activity
                    // is current at that moment.
                    Handler(Looper.getMainLooper()).postDelayed({ showPrivacyPolicyPopup(appInfoData.privacyPolicyVersion) }, 1000)
                }
            }
        }

    }

    fun setAppInfoData(data: AppInfoBean.DataBean) {
        appInfoData = data
    }

    fun setPointsUrl(url: String) {
        pointsUrl = url
    }



    override suspend fun load() {
        // On big screens no request is made, so onSuccess never runs and points stay off.
        if (!Tools.isBigScreen()) {  // 大屏APP不请求积分相关接口
            TuiGuangApi.getCommonParams().let {
                TuiGuangApi.getService(UserGrowApiInterface::class.java).getAppInfo(
                    "v2", it
                ).subscribe(
                    BaseObserver(null, this@AppInfoManager)
                )
            }
        }
    }

    fun getAppInfoData() = appInfoData

    fun getPointsEnabledState() = pointsEnabledState

    fun getPointsUrl() = pointsUrl

    fun isPointsEnabled() = pointsEnabledState.value

    override fun onBecameForeground() {
        refresh()

    }

    override fun onBecameBackground() {

    }

    /**
     * Failures leave the previously stored data, URL and points state unchanged.
     */
    override fun onFailure(e: ResponseThrowable?) {
        e?.message
    }

    fun showPrivacyPolicyPopup(privacyPolicyVersion: Int) {
        XPopup.Builder(ForegroundManager.getInstance().currentActivity).apply {
            // The user cannot dismiss the popup by back press or outside touch.
            isDestroyOnDismiss(true)
            dismissOnBackPressed(false)
            dismissOnTouchOutside(false)
            asCustom(BenPopupView(ForegroundManager.getInstance().currentActivity, privacyPolicyVersion)).show()
        }
    }
}
