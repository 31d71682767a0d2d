package cn.com.elrotor.mobile.common.actionbar;

/** What an action bar shows: its configuration array, title, background and parts. */
public class ActionBarParams {
    /** The array of layouts that make the bar's parts, in order. */
    public int configArrayRes;
    public String title = "";
    public int backgroundRes;
    public boolean showBackButton = true;
    public boolean showTitle = true;
    public boolean showDivider = true;
    public boolean isVisible = true;
    /** Whether the bar leaves room for the system status bar at its top. */
    public boolean showSystemStatusBar = true;
}
