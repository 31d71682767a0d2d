// Stand-in for the XPopup library (not served by Maven), written from the app's calls only: a popup whose content,
// the layout of getImplLayoutId(), is inflated on the first show and centred; onCreate() then wires it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class CenterPopupView extends BasePopupView {
    protected View popupContentView;

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    @Override
    public BasePopupView show() {
        if (popupContentView == null) {
            popupContentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            setContent(popupContentView, false);
            onCreate();
        }
        return super.show();
    }
}
