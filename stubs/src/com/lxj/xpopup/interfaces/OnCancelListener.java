// Stand-in for the XPopup library (not served by Maven), written from the app's calls only: the cancel button's listener.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
