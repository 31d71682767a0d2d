/*
 * Three public flags set by one constructor in the order needStatusBar, isLight, isHideNav; all
 * are booleans, so swapped arguments still compile.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页设置沉浸式状态栏
 */
public class WebImmersedStatusbarEvent {
    public boolean needStatusBar;
    public boolean isLight;
    public boolean isHideNav;

    public WebImmersedStatusbarEvent(boolean needStatusBar, boolean isLight, boolean isHideNav) {
        this.needStatusBar = needStatusBar;
        this.isLight = isLight;
        this.isHideNav = isHideNav;
    }
}
