// Stand-in for the XPopup library (not served by Maven), written from the app's calls only: a popup whose content,
// the layout of getImplLayoutId(), is inflated on the first show and laid at the bottom; onCreate() then wires it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BottomPopupView extends BasePopupView {
    protected View popupContentView;

    public BottomPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    @Override
    public BasePopupView show() {
        if (popupContentView == null) {
            popupContentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            setContent(popupContentView, true);
            onCreate();
        }
        return super.show();
    }
}
