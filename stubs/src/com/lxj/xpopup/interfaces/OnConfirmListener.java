// Stand-in for the XPopup library (not served by Maven), written from the app's calls only: the confirm button's listener.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
