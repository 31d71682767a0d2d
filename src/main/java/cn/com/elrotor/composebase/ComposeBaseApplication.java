/*
 * Keeps process-wide statics (the application instance, the app label, and the version name and
 * code) and registers the foreground tracker for activity lifecycle events. Privacy consent is a
 * boolean in the "common_data" preferences. Agreeing writes it and then runs the agreed-path
 * start-up. Each of the three handle methods loads the IApplicationInitHandler implementations
 * through ServiceLoader again and calls the matching hook on each of them.
 */
package cn.com.elrotor.composebase;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ServiceLoader;

import cn.com.elrotor.composebase.foreground.ForegroundManager;

/**
 * Application base of the Compose layer: keeps the app-wide statics and runs every
 * {@link IApplicationInitHandler} found through ServiceLoader on the privacy-init paths.
 */
public abstract class ComposeBaseApplication extends Application {
    public static final String PRIVACY_AGREED_KEY = "privacy_policy_pref_key_v2";

    public static ComposeBaseApplication application;
    public static ComposeBaseApplication instance;
    public static boolean sIsXinhunan;
    public static boolean isXinhuanhao;
    public static boolean isSearchDisabled;
    public static String sAppName;
    public static String sAppVersionName;
    public static int sAppVersionCode;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before onCreate, so code that runs between attachBaseContext and onCreate, such as
        // content providers, already finds the statics filled.
        application = this;
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        instance = this;
        sAppName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        // If looking up its own package fails, the exception is only printed and the version
        // fields stay null and 0.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            sAppVersionName = info.versionName;
            sAppVersionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ForegroundManager is a single shared instance, so registering it here lets it see every
        // activity that starts after this point.
        registerActivityLifecycleCallbacks(ForegroundManager.getInstance());
    }

    public String getAppId() {
        // getIdentifier returns 0 when there is no "appid" string resource, and getString(0) then
        // throws Resources.NotFoundException.
        return getString(getResources().getIdentifier("appid", "string", getPackageName()));
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isPrivacyAgreementAgreed() {
        return getSharedPreferences("common_data", Context.MODE_PRIVATE).getBoolean(PRIVACY_AGREED_KEY, false);
    }

    /** Called once the user agrees to the privacy policy (the splash's agree button). */
    public void agreePrivacyAgreement() {
        // commit() writes synchronously before the handlers run, so any handler that reads
        // isPrivacyAgreementAgreed already gets true.
        getSharedPreferences("common_data", Context.MODE_PRIVATE).edit().putBoolean(PRIVACY_AGREED_KEY, true).commit();
        handleApplicationInitWithPrivacyAgreed();
    }

    public void handleApplicationInitWhetherPrivacyAgreedOrNot() {
        // A new ServiceLoader is made on each call, so handler instances are created afresh each
        // time and are not shared between the three paths.
        for (IApplicationInitHandler handler : ServiceLoader.load(IApplicationInitHandler.class)) {
            handler.onApplicationInitWhetherPrivacyAgreedOrNot(this);
        }
    }

    public void handleApplicationInitWithPrivacyAgreed() {
        for (IApplicationInitHandler handler : ServiceLoader.load(IApplicationInitHandler.class)) {
            handler.onApplicationInitWithPrivacyAgreed(this, true);
        }
    }

    /**
     * The handlers receive the passed application, not this.
     */
    public void handleApplicationInitWithPrivacyDenied(ComposeBaseApplication application) {
        for (IApplicationInitHandler handler : ServiceLoader.load(IApplicationInitHandler.class)) {
            handler.onApplicationInitWithPrivacyDenied(application);
        }
    }
}
