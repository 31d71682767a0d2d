// Stand-in for the XPopup library (not served by Maven), written from the app's calls only: told when a popup shows and when it goes.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
