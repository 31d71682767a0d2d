/*
 * Watches the clipboard for a promotion code each time the app comes to the foreground, and once
 * at registration. The clipboard is read on the main thread 200 ms after the trigger. A code is
 * taken either as the whole text or from between "##" markers, then sent with the device id to the
 * promotion check service. On success the clipboard is cleared and the returned page opens at once
 * or after the user confirms a dialog; on failure the clipboard is cleared as well.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.spi.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import java.util.regex.Pattern

object TuiGuangManager :ForegroundManager.Listener{

    /**
     * Checks immediately as well, without waiting for the next foreground event.
     */
    fun register(){
        ForegroundManager.getInstance().addListener(this)
        checkCode()
    }

    override fun onBackground() {

    }

    override fun onForeground() {
        checkCode()
    }

    @SuppressLint("CheckResult")
    fun checkCode() {
        // Each call posts its own delayed task, so several calls in quick succession lead to
        // several clipboard reads.
        Handler(Looper.getMainLooper()).postDelayed({
            checkClipboardCode()
        }, 200)
    }

    private fun checkClipboardCode() {
        val content = CommonTools.getClipContent().trim()
        if (TextUtils.isEmpty(content)) {
            return
        }
        var userCode = ""
        // The text must be exactly three letters followed by four digits, e.g. "abc1234" matches
        // but "ab12345" does not.
        if (content.length == 7 && Pattern.matches("^[a-zA-Z]{3}\\d{4}$", content)) {
            userCode = content
        } else if (content.contains("##")) {
            try {
                // the code is wrapped between two "##" markers
                val afterMark = content.substring(content.indexOf("##") + 2)
                userCode = afterMark.substring(0, afterMark.indexOf("##"))
            } catch (e: Exception) {
            }
        }
        // No request is sent and the clipboard is left unchanged when no code was found.
        if (TextUtils.isEmpty(userCode)) return
        val params = TuiGuangApi.getBaseParams()
        params.put("user_code", userCode)
        params.put("device_id",Tools.getDeviceId())
        TuiGuangApi.getService(UserGrowApiInterface::class.java)
            .checkPromotionCode("v2",params)
            .subscribe(BaseObserver<TuiGuangBean>(null, object :
                MvvmNetworkObserver<TuiGuangBean> {
                // Clearing the clipboard keeps the same code from being sent again on the next
                // foreground event; jumpNow equal to 1 opens the page without a dialog.
                override fun onSuccess(data: TuiGuangBean, isFromCache: Boolean) {
                    CommonTools.clearClipContent()
                    if (data.data.jumpNow==1){
                        SPIInstance.umengService.openWebPage(BaseApplication.INSTANCE,data.data.url)
                    }else{
                        showTuiGuangDialog(userCode, data)
                    }
                }

                // A rejected code is cleared too, so it is not resent.
                override fun onFailure(e: ResponseThrowable) {
                    e.message
                    CommonTools.clearClipContent()
                }
            }))

    }

    @SuppressLint("CheckResult")
    fun showTuiGuangDialog(code: String, data: TuiGuangBean){
        TuiGuangDialogV2.show(code,data,object : TuiGuangDialogV2.TuiGuangConfirm{
            override fun confirm() {
                SPIInstance.umengService.openWebPage(BaseApplication.INSTANCE,data.data.url)
            }
        })
    }

}
