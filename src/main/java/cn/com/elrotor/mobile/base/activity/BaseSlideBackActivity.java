package cn.com.elrotor.mobile.base.activity;

import android.content.Context;
import android.os.Bundle;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.activity.swipeback.app.SwipeBackActivity;

/** An activity closed by swiping from the left edge; bindRxBus subscribes it to the bus until destroyed. */
public class BaseSlideBackActivity extends SwipeBackActivity {
    protected Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void bindRxBus() {
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
