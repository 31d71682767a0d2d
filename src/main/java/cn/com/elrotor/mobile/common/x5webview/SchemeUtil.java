/*
 * Opens a URL inside the app when its scheme is in the allowed set. It starts an ACTION_VIEW
 * intent, limited to the app's own package, from the application context and tells the caller
 * whether that happened.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/**
 * 处理应用自己的 scheme 链接（允许的 scheme 见 SharedPreferencesTools.getAllowScheme）：
 * 交给应用内能打开它的页面。
 */
public class SchemeUtil {
    /**
     * @return 链接已由应用处理时为 true
     */
    public static boolean handleSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // A URL with no scheme, such as a bare path, or with a scheme outside the allowed set
        // stays with the caller.
        if (uri.getScheme() == null || !SharedPreferencesTools.getAllowScheme().contains(uri.getScheme())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(BaseApplication.INSTANCE.getPackageName());
        // The activity is started from the application context rather than an activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no matching activity in this package the method returns false instead of letting
        // startActivity throw ActivityNotFoundException.
        if (intent.resolveActivity(BaseApplication.INSTANCE.getPackageManager()) == null) {
            return false;
        }
        BaseApplication.INSTANCE.startActivity(intent);
        return true;
    }
}
