// Stand-in for the XPopup library (not served by Maven), written from the app's calls only: the options a Builder gives its popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean hasShadowBg = true;
    /** A dismissed popup is not shown again. */
    public boolean isDestroyOnDismiss = false;
    public XPopupCallback xPopupCallback;
}
