/*
 * Holds process-wide app state and fills it at start-up. onCreate sets INSTANCE first. It then
 * reads the app id, type flags and stored text size from resources and preferences into companion
 * fields, which the static helpers read back later. Text size is published both as LiveData and as
 * Compose state. Finally it calls the privacy hook, then one of two hooks chosen by the stored
 * consent flag. The static helpers dereference INSTANCE with !!, so they need onCreate to have
 * run.
 */
package cn.com.elrotor.mobile.base.application

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.R
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

abstract class BaseApplication : ComposeBaseApplication() {
    /**
     * 9.0 以上版本 对应9.0的解决方案
     */
    private fun closeAndroidPDialog() {
        try {
            val clazz = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor =
                clazz.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val clazz = Class.forName("android.app.ActivityThread")
            val m = clazz.getDeclaredMethod("currentActivityThread")
            m.isAccessible = true
            val currentActivityThread = m.invoke(null)
            val mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(currentActivityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 需要放在此方法提供一个默认图片holder
     */
    abstract fun getImageDefaultPlaceHolderResourceId(): Int

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        markTime("attachBaseContext")
    }

    override fun onCreate() {
        markTime("StartStart")
        super.onCreate()
        // Must be set before the text-size step below, which reads resources through INSTANCE!!.
        INSTANCE = this
        sAppId = getString(R.string.appid)
        // True only when the app_type string equals "0"; the same value is copied to the parent
        // class's flag.
        sIsXinhunan = getString(R.string.app_type) == "0"
        ComposeBaseApplication.sIsXinhunan = sIsXinhunan
        isShowTts = resources.getBoolean(R.bool.isShowTts)
        sIsUseSvgDefault = resources.getBoolean(R.bool.is_use_svg_default)
        // A stored size p becomes (p - 1) times the x2 dimension, so p = 3 gives twice x2.
        // postValue hands this to the main thread later, while sTextSizeState gets p - 1 at once.
        sTextSizeProgress.postValue((SharedPreferencesTools.getTextSize(this) - 1) * INSTANCE!!.resources.getDimension(
            R.dimen.x2
        ))
        sTextSizeState.value = SharedPreferencesTools.getTextSize(this) - 1

        closeAndroidPDialog()
        //如果界面业务需要根据隐私协议是否同意
        handleApplicationInitWhetherPrivacyAgreedOrNot()
        //如果需要做隐私协议相关弹框
        if (SharedPreferencesTools.getCommonDataBoolean("privacy_policy_pref_key_v2",
                false)) {
            handleApplicationInitWithPrivacyAgreed()
        } else {
            handleApplicationInitWithPrivacyDenied(this)
        }
        markTime("WHoleStartEnd")


    }

    /**
     * Only stores the current time in lastTime; the tag is not kept.
     */
    fun markTime(tag: String) {
        lastTime = System.currentTimeMillis()
    }

    companion object {
        @JvmField
        var INSTANCE: BaseApplication? = null

        @JvmField
        var sAppId: String? = null

        @JvmField
        var sIsXinhunan = false

        @JvmField
        var isVideoMute = true

        @JvmField
        var audioFloatPlaying = false
        @JvmField
        var isShowTts = false
        var isShowNotWifi = true

        var isTestLocation: Boolean = false

        var sStartTime = System.currentTimeMillis()

        private var lastTime = System.currentTimeMillis()

        @JvmField
        var sTextSizeProgress: MutableLiveData<Float> = MutableLiveData<Float>()

        @JvmField
        var sTextSizeState: MutableState<Int> = mutableStateOf<Int>(0)

        /**
         * 是否默认使用svg
         */
        @JvmField
        var sIsUseSvgDefault = false

        /**
         * 验证码开关
         */
        @JvmField
        var captcha_switch = 0

        /**
         * 当前用户组织号
         */
        @JvmField
        var orgId = 0

        /**
         * appid 为 143 且为媒体号新闻时返回 true
         *
         * @param newsId
         * @return
         */
        @JvmStatic
        fun isXhnCloudMedia(newsId: String): Boolean {
            // Loaded lazily, which still needs INSTANCE to be set.
            if (sAppId == null) {
                sAppId = INSTANCE!!.resources.getString(R.string.appid)
            }
            return sAppId == "143" && BaseRouter.isMediaNewsId(newsId)
        }

        /**
         * 修改字体大小后，需要调起此方法
         *
         * @param progress
         */
        @JvmStatic
        fun updateTextSize(progress: Int) {
            // Same mapping as in onCreate: progress 1 gives 0, and progress 2 gives one x2
            // dimension.
            sTextSizeProgress.postValue((progress - 1) * INSTANCE!!.resources.getDimension(R.dimen.x2))

            sTextSizeState.value = progress - 1
        }

    }
}
