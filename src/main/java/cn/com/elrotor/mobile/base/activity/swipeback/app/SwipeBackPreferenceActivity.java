/*
 * Gives a PreferenceActivity the same swipe-back wiring. The helper is built in onCreate and
 * completed in onPostCreate. Each swipe method goes through the helper's SwipeBackLayout, and view
 * ids missing from the normal hierarchy are looked up in the helper.
 */
package cn.com.elrotor.mobile.base.activity.swipeback.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import cn.com.elrotor.mobile.base.activity.swipeback.SwipeBackLayout;

public class SwipeBackPreferenceActivity extends PreferenceActivity implements SwipeBackActivityBase {
    private SwipeBackActivityHelper mHelper;

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // mHelper is null before onCreate, so lookups made that early return only the normal
        // hierarchy's result.
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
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
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void scrollToFinishActivity() {
        // Unlike the AppCompat variant, this scrolls away without a translucent conversion first.
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

}
