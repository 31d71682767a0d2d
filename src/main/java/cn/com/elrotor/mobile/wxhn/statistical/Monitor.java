package cn.com.elrotor.mobile.wxhn.statistical;

import android.util.Pair;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's usage statistics: events with their parameters, sent to Umeng analytics.
 */
public class Monitor {
    private static final Monitor INSTANCE = new Monitor();

    public static Monitor getInstance() {
        return INSTANCE;
    }

    /** The parameters of an event; a null value is sent as "". */
    @SafeVarargs
    public static Map<String, String> buildParams(Pair<String, String>... params) {
        Map<String, String> map = new HashMap<>();
        for (Pair<String, String> param : params) {
            map.put(param.first, param.second == null ? "" : param.second);
        }
        return map;
    }

    public void onEvent(String eventId) {
        MobclickAgent.onEvent(BaseApplication.INSTANCE, eventId);
    }

    public void onEvent(String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(BaseApplication.INSTANCE, eventId, params);
    }

    /** A click on the item with the given id (pages report their own clicks). */
    public void reportClick(String id) {
        onEvent("click", buildParams(new Pair<>("id", id)));
    }
}
