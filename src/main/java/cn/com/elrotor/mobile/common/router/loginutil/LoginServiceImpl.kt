/*
 * Starts the login and third-party binding screens by class name, for a result to the given
 * activity. requestUserInfo fetches the user's info, writes each returned field into the SP_USER
 * preferences, then hands the bean on. showFontSizeSetting edits the stored text size through a
 * single-choice dialog.
 */
package cn.com.elrotor.mobile.common.router.loginutil

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.router.Screens
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.google.auto.service.AutoService

/**
 * Opens the login and account-binding screens for a result, refreshes the logged-in user's info
 * from the backend into the stored user info, and lets the user choose the text size.
 */
@AutoService(ILoginService::class)
class LoginServiceImpl : ILoginService {
    /**
     * finishOnBack goes as an extra of the same name; the result reaches the activity's
     * onActivityResult with requestCode.
     */
    override fun toLogin(activity: Activity, finishOnBack: Boolean, requestCode: Int) =
        activity.startActivityForResult(Intent().setClassName(activity, Screens.LOGIN).putExtra("finishOnBack", finishOnBack), requestCode)

    override fun openThirdPartBind(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent().setClassName(activity, Screens.THIRD_PART_BIND), requestCode)

    @Suppress("UNCHECKED_CAST")
    override fun requestUserInfo(context: Context, observer: MvvmNetworkObserver<*>) {
        // Cast so the UserInfoBean can be passed to an observer of any declared type.
        val answer = observer as MvvmNetworkObserver<Any?>
        XhnRmtApi.getService(UserApiInterface::class.java).getUserInfo("v2", TuiGuangApi.getCommonParams())
            .subscribe(BaseObserver(null, object : MvvmNetworkObserver<UserInfoBean> {
                override fun onSuccess(bean: UserInfoBean, isFromCache: Boolean) {
                    val user = BaseApplication.INSTANCE!!.getSharedPreferences(SharedPreferencesTools.SP_USER, 0).edit()
                    // Each entry of data is stored as a string. Keys absent from data keep their
                    // old values. A null data writes nothing but still reports success.
                    bean.data?.forEach { (key, value) -> user.putString(key, value) }
                    // commit writes synchronously, so the caller's onSuccess already reads the new
                    // values.
                    user.commit()
                    answer.onSuccess(bean, isFromCache)
                }

                override fun onFailure(e: ResponseThrowable) = answer.onFailure(e)
            }))
    }

    /** Text sizes 1 (standard) to 4. */
    override fun showFontSizeSetting(context: Context) {
        // Stored sizes 1 to 4 map to items 0 to 3: a stored 3 checks the third item, and picking
        // the fourth (which 3) stores 4.
        AlertDialog.Builder(context).setTitle("字号设置")
            .setSingleChoiceItems(arrayOf("标准", "大", "较大", "特大"), SharedPreferencesTools.getTextSize(context) - 1) { dialog, which ->
                SharedPreferencesTools.setTextSize(context, which + 1)
                dialog.dismiss()
            }.show()
    }
}
