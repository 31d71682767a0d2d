package cn.com.elrotor.mobile.base.util;

import android.graphics.Typeface;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/** The app's title font: assets/fonts/custom.ttf when the app ships one, else the system font. */
public class FontUtil {
    private static Typeface customFont;

    public static Typeface getCustomFont() {
        if (customFont == null) {
            try {
                customFont = Typeface.createFromAsset(BaseApplication.INSTANCE.getAssets(), "fonts/custom.ttf");
            } catch (RuntimeException e) {
                customFont = Typeface.DEFAULT;
            }
        }
        return customFont;
    }
}
