/*
 * Builds and shows popups through the XPopup library's Builder: loading indicators, bottom list
 * menus and confirm dialogs. Each helper creates a fresh Builder, applies the dismissal and shadow
 * settings, then calls the matching asXxx factory. The loading factories only return the
 * LoadingPopupView, so the caller must call show() and later dismiss it. The menu and confirm
 * helpers show their popup at once and return nothing. Shorter overloads fill in a fixed Chinese
 * title and button texts, then delegate to the fullest overload.
 */
package cn.com.elrotor.mobile.base.widget.commondialog

import android.content.Context
import cn.com.elrotor.mobile.base.R
import cn.com.elrotor.mobile.base.application.BaseApplication
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.XPopupCallback

class CommonDialog {
    companion object {
        /**
         * Defaults to not cancelable, unlike createLoadingView, whose default is cancelable. The
         * text is resolved from the given context's resources.
         */
        fun createLoading(context: Context, resId: Int, cancelable: Boolean = false): LoadingPopupView {
            return createLoadingView(context, context.getString(resId), cancelable)
        }

        //自定义 Loading 对话框
        fun createLoadingView(context: Context) = CommonDialog.createLoadingView(context, BaseApplication.INSTANCE!!.getString(R.string.loading),true)

        /**
         * cancelable controls both outside-touch and back-press dismissal, so with false the
         * loading view stays up until code dismisses it. The background shadow is always turned
         * off.
         */
        fun createLoadingView(context: Context, content: String, cancelable: Boolean = true): LoadingPopupView {
            val builder = XPopup.Builder(context)
            builder.dismissOnTouchOutside(cancelable) //点击窗口区域外是否自动销毁
            builder.dismissOnBackPressed(cancelable) //按下返回键是否自动销毁
            builder.hasShadowBg(false)
            return builder.asLoading(content, 0)
        }


        //底部菜单选择对话框
        fun showBottomMenuDialog(context: Context, list: Array<String>, onSelectListener: OnSelectListener) {
            showBottomMenuDialog(context, "请选择", list, onSelectListener, null)
        }

        //底部菜单选择对话框
        fun showBottomMenuDialog(context: Context, list: Array<String>, onSelectListener: OnSelectListener, callback:
        XPopupCallback) {
            showBottomMenuDialog(context, "请选择", list, onSelectListener, callback)
        }

        //消息对话框
        fun showConfirmDialog(context: Context, content: String, confirmCallBack: OnConfirmListener) {
            showConfirmDialog(context, "提示", content, "取消", "确认", confirmCallBack)
        }

        @JvmOverloads
        fun showBottomMenuDialog(context: Context, title: String, list: Array<String>, onSelectListener: OnSelectListener
        ,callback: XPopupCallback?) {
            val builder = XPopup.Builder(context)
            builder.setPopupCallback(callback)
            val dialog = builder.asBottomList(title, list, onSelectListener)
            dialog.show()
        }

        //消息对话框
        fun showConfirmDialog(context: Context, content: String, textCancel: String, textConfirm: String, confirmCallBack: OnConfirmListener) {
            showConfirmDialog(context, "提示", content, textCancel, textConfirm, confirmCallBack)
        }

        //消息对话框
        fun showConfirmDialog(context: Context, title: String, content: String, textCancel: String, textConfirm: String, confirmCallBack: OnConfirmListener) {
            val builder = XPopup.Builder(context)
            // Destroyed on dismiss and closable only through its buttons, because outside touch
            // and back press are both disabled. This overload passes null as the cancel listener.
            builder.isDestroyOnDismiss(true)
            builder.dismissOnTouchOutside(false) //点击窗口区域外是否自动销毁
            builder.dismissOnBackPressed(false) //按下返回键是否自动销毁
            builder.asConfirm(title, content, textCancel, textConfirm, confirmCallBack,
                    null, false).show()
        }

        /**
         * Same builder settings as the overload above, but cancelCallBack is passed to asConfirm
         * in place of null.
         */
        fun showConfirmDialog(context: Context, title: String, content: String, textCancel: String, textConfirm: String, confirmCallBack: OnConfirmListener, cancelCallBack: OnCancelListener) {
            val builder = XPopup.Builder(context)
            builder.isDestroyOnDismiss(true)
            builder.dismissOnTouchOutside(false) //点击窗口区域外是否自动销毁
            builder.dismissOnBackPressed(false) //按下返回键是否自动销毁
            builder.asConfirm(title, content, textCancel, textConfirm, confirmCallBack,
                    cancelCallBack, false).show()
        }
    }
}
