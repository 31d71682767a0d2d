/*
 * A Lottie view that behaves like its parent except that it hands back no saved instance state.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class MyLottieAnimationView extends LottieAnimationView {

    public MyLottieAnimationView(Context context) {
        super(context);
    }

    public MyLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The saved state is discarded so that no animation state is restored
    @Override
    public Parcelable onSaveInstanceState() {
        // The super call must still run, because View throws if a subclass skips it. Returning
        // null means nothing from this view is stored for restoring.
        super.onSaveInstanceState();
        return null;
    }
}
