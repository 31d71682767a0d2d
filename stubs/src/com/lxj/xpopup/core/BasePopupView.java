// Stand-in for the XPopup library (not served by Maven), written from the app's calls only: a popup is a full-screen view added to its
// activity's window, with its content centred or at the bottom.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean destroyed;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Puts the content in the popup, centred, or at the bottom and full width. */
    protected void setContent(View content, boolean atBottom) {
        content.setClickable(true);
        addView(content, new LayoutParams(atBottom ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, atBottom ? Gravity.BOTTOM : Gravity.CENTER));
    }

    /**
     * Adds the popup to the decor view and calls onShow before returning, with no animation, where
     * the library animates it in and calls onShow once that ends.
     */
    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (activity == null || getParent() != null || destroyed) {
            return this;
        }
        if (popupInfo.hasShadowBg) {
            setBackgroundColor(0x80000000);
        }
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    /**
     * Removal and onDismiss happen at once here, while the library calls onDismiss after its
     * dismiss animation.
     */
    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        destroyed = popupInfo.isDestroyOnDismiss;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
