/*
 * Builds and shows a promotion dialog over the current foreground activity, filled from the given
 * code and the bean's user name and promotion flag. The confirm button is active only when the
 * user has not been promoted yet; clicking it dismisses the dialog and then runs the caller's
 * callback. The companion field tracks the latest dialog and is cleared only when that same dialog
 * is dismissed.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.utils.CommonTools

class TuiGuangDialogV2 {
    /**
     * Called once per confirm click, after the dialog has already been dismissed.
     */
    interface  TuiGuangConfirm{
        fun confirm()
    }

    companion object {

        /**
         * The dialog shown last, until it is dismissed; the close and confirm listeners dismiss
         * their own dialog.
         */
        var dialog: AlertDialog? = null

        /**
         * Does nothing when no activity is in the foreground; the builder uses that activity as
         * its context, while the layout is inflated through the application context.
         */
        fun show(code: String, data: TuiGuangBean, confirmCallback: TuiGuangConfirm) {
            

            ForegroundManager.getInstance().getCurrentActivity()?.let {

                val inflater = BaseApplication.INSTANCE!!.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                val root = inflater.inflate(R.layout.item_tuiguang_dialog, null, false)

                val builder = AlertDialog.Builder(it)
                // The click listeners capture this before it is assigned; they read it only on
                // click, after create() below has set it.
                lateinit var shown: AlertDialog

                // When the name is empty both name views keep their layout text; otherwise the
                // head view shows the first character, e.g. "abc" gives "a".
                if (!TextUtils.isEmpty(data.data.userName)) {
                    root.findViewById<TextView>(R.id.tv_head_name).text =
                        data.data.userName.substring(0, 1)
                    root.findViewById<TextView>(R.id.tv_name).text = data.data.userName
                }
                root.findViewById<TextView>(R.id.tv_code).text = code

                // Hides the keyboard using the clicked view as well as closing the dialog.
                root.findViewById<View>(R.id.btn_close).setOnClickListener {
                    shown.dismiss()
                    CommonTools.hideKeyboard(it)
                }

                // An already promoted user gets a disabled gray button with no click listener, so
                // the callback cannot run.
                if (!data.data.isHasPromoted) {
                    root.findViewById<ImageView>(R.id.btn_confirm).isEnabled = true
                    root.findViewById<ImageView>(R.id.btn_confirm)
                        .setImageResource(R.mipmap.tuiguang_btn_bg)
                    root.findViewById<ImageView>(R.id.btn_confirm).setOnClickListener {
                        shown.dismiss()
                        confirmCallback.confirm()
                    }
                } else {
                    root.findViewById<ImageView>(R.id.btn_confirm).isEnabled = false
                    root.findViewById<ImageView>(R.id.btn_confirm)
                        .setImageResource(R.mipmap.tuiguang_btn_bg_gray)
                }

                builder.setView(root)
                shown = builder.create()
                // The identity check keeps an older dialog's late dismissal from clearing a newer
                // dialog stored in the field.
                shown.setOnDismissListener { if (dialog === shown) dialog = null }
                dialog = shown
                // Replaces the default window background with a transparent one before showing.
                dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog?.show()
            }
        }
    }
}
