package cn.com.elrotor.mobile.video

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView

/**
 * The only constructor takes a context and a callback, so XML inflation is impossible. The lint
 * check is suppressed for that reason.
 */
@SuppressLint("ViewConstructor")
class OverLayConfirmView(context: Context, var callBack: OverLayPermissionDialog.OverLayPermissionCallback) : CenterPopupView(context) {

    private fun onConfirmClick(view: View) {
        // The callback runs before dismiss() in both handlers.
        callBack.confirm()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        callBack.cancel()
        dismiss()
    }

    // Wires the confirm and cancel buttons once the popup content is available
    override fun onCreate() {
        (popupContentView.findViewById(R.id.btn_confirm) as View).setOnClickListener {
            onConfirmClick(it)
        }
        (popupContentView.findViewById(R.id.btn_cancel) as View).setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * This layout must contain btn_confirm and btn_cancel. onCreate() casts each lookup to a non-null
     * View and throws if either is missing.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.overlay_confirm_view_layout
    }
}
