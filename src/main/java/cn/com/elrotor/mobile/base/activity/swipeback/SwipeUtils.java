package cn.com.elrotor.mobile.base.activity.swipeback;

import android.app.Activity;
import android.os.Build;

public class SwipeUtils {
    /** Lets the activity below show through while this one slides away. */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
