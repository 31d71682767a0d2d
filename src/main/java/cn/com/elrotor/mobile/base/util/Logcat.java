/*
 * Thin static wrappers over android.util.Log: each turns a null message into "null" and logs under
 * the "Logcat" tag unless D gets its own tag.
 */
package cn.com.elrotor.mobile.base.util;

import android.util.Log;

/** The app's log lines. */
public class Logcat {
    private static final String TAG = "Logcat";

    public static void D(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void D(String msg) {
        D(TAG, msg);
    }

    public static void I(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void Log(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
