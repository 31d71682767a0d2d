/*
 * Reads the current display's width and height in pixels and converts dp to pixels by the screen
 * density.
 */
package cn.com.elrotor.mobile.base.widget.floatingview.utils;

import android.content.Context;

/** Sizes of the screen, in pixels. */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * With density 2.0, 16 dp gives 32 px. The result is not rounded.
     */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
