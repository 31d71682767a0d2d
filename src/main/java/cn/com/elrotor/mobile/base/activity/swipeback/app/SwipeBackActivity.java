/*
 * Adds a swipe-back gesture to an AppCompat activity. onCreate builds a SwipeBackActivityHelper
 * and onPostCreate lets it finish setup. View lookups, gesture toggling and programmatic finishing
 * are then forwarded to the helper's SwipeBackLayout. mHelper exists only once onCreate has run,
 * so getSwipeBackLayout and the methods built on it cannot be used before that.
 */
package cn.com.elrotor.mobile.base.activity.swipeback.app;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.base.activity.swipeback.SwipeBackLayout;
import cn.com.elrotor.mobile.base.activity.swipeback.SwipeUtils;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackActivityBase {
    private SwipeBackActivityHelper mHelper;

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // findViewById can run before onCreate has created the helper, which is why mHelper is
        // null-checked. Only ids the normal hierarchy lacks fall through to the helper.
        if (v == null && mHelper != null) {
            return mHelper.findViewById(id);

        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public void scrollToFinishActivity() {
        // The activity is converted to translucent before its layout scrolls it away. The
        // preference variant skips this step.
        SwipeUtils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
