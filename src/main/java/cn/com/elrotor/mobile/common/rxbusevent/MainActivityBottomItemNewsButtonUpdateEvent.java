/*
 * Plain payload of two public flags, both false until a caller sets them.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 首页底部新闻按钮：是否忽略、是否显示刷新
 */
public class MainActivityBottomItemNewsButtonUpdateEvent {
    public boolean ignored;
    public boolean showIndicator;
}
