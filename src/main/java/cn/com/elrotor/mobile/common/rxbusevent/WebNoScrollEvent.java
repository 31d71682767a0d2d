/*
 * Immutable payload holding one scrollable flag, fixed in the constructor and read through
 * isScrollable.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页内横向滑动时禁止/允许外层翻页
 */
public class WebNoScrollEvent {
    private final boolean scrollable;

    public WebNoScrollEvent(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }
}
