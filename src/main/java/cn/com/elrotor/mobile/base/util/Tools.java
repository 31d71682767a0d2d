package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/** Small helpers about the app and the device. */
public class Tools {
    private static PackageInfo packageInfo() {
        try {
            return BaseApplication.INSTANCE.getPackageManager().getPackageInfo(BaseApplication.INSTANCE.getPackageName(), 0);
        } catch (Exception e) {
            return new PackageInfo();
        }
    }

    public static String getVersion() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    /** Today as year, month and day, such as 20261217. */
    public static String getYMD() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** A large screen (a TV or a tablet): at least 600 dp on its short side. */
    public static boolean isBigScreen() {
        return BaseApplication.INSTANCE.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** A whole number of digits only, such as a read count. */
    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+");
    }

    /** Whether the text holds a character other than letters, digits, Chinese and spaces. */
    public static boolean stringFilter(String text) {
        return Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5\\s]").matcher(text).find();
    }

    /** This install's device id: made once and kept in the common preferences. */
    public static String getDeviceId() {
        android.content.SharedPreferences preferences = BaseApplication.INSTANCE.getSharedPreferences("common_data", Context.MODE_PRIVATE);
        String id = preferences.getString("device_id", "");
        if (id.isEmpty()) {
            id = java.util.UUID.randomUUID().toString();
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int get_screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int get_screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's diagonal in inches. */
    public static double getScreenSizeOfDevice2(android.app.Activity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2) + Math.pow(metrics.heightPixels / metrics.ydpi, 2));
    }

    /** A new file name made of the time and the given extension (".jpg"). */
    public static String getNextFileName(String extension) {
        return new java.text.SimpleDateFormat("yyyyMMdd_HHmmss_SSS", java.util.Locale.CHINA).format(new java.util.Date()) + extension;
    }
}
