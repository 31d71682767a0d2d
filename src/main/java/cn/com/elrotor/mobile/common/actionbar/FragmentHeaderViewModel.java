/*
 * Holds a fragment header's display settings: the action bar shows by default, the status bar is
 * hidden, and the action bar content starts as a fresh ActionBarParams.
 */
package cn.com.elrotor.mobile.common.actionbar;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class FragmentHeaderViewModel extends BaseViewModel {
    // 是否显示Actionbar
    public boolean showActionBar = true;
    //左上角actionbar的内容
    public ActionBarParams actionBarParams = new ActionBarParams();
    //是否显示statusbar
    public boolean showStatusBar = false;
}
