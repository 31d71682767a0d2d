// Stand-in for the XPopup library (not served by Maven), written from the app's calls only: told which row of a list popup was chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
