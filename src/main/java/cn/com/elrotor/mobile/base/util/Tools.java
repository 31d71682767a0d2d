package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
}
