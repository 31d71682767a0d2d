package cn.com.elrotor.mobile.common.actionbar;

/** What an action bar shows: its configuration array, title, background and parts. */
public class ActionBarParams {
    /** The string-array that lists the bar's parts. */
    public int configArrayRes;
    public String title = "";
    public int backgroundRes;
    public boolean showBackButton = true;
    public boolean showTitle = true;
    public boolean showDivider = true;
    public boolean isVisible = true;
}
