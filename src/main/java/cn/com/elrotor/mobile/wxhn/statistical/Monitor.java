package cn.com.elrotor.mobile.wxhn.statistical;

import android.util.Pair;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event statistics, sent to Umeng analytics.
 */
public class Monitor {
    private static final Monitor INSTANCE = new Monitor();

    public static Monitor getInstance() {
        return INSTANCE;
    }

    /**
     * Builds an event's parameters; pairs without a value are left out.
     */
    @SafeVarargs
    public static Map<String, String> buildParams(Pair<String, String>... pairs) {
        Map<String, String> params = new HashMap<>();
        for (Pair<String, String> pair : pairs) {
            if (pair.second != null) {
                params.put(pair.first, pair.second);
            }
        }
        return params;
    }

    public void onEvent(String eventId) {
        MobclickAgent.onEvent(BaseApplication.INSTANCE, eventId);
    }

    public void onEvent(String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(BaseApplication.INSTANCE, eventId, params);
    }
}
