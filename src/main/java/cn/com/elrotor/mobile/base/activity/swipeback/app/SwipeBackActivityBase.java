package cn.com.elrotor.mobile.base.activity.swipeback.app;

import cn.com.elrotor.mobile.base.activity.swipeback.SwipeBackLayout;

/** An activity that a swipe from the left edge closes. */
public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /** Slides the screen out to the right and closes the activity. */
    void scrollToFinishActivity();
}
