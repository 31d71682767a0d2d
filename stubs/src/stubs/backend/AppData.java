// Backend stand-in data: each app's config, and the error reports the app sends.
package stubs.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppData {
    /** The app config by app id (tests may change it). */
    public static final Map<String, Map<String, Object>> CONFIGS = new HashMap<>();
    /** The error reports received, oldest first. */
    public static final List<Map<?, ?>> ERRORS = new CopyOnWriteArrayList<>();

    static {
        reset();
    }

    private AppData() {
    }

    /** Back to the initial data: app "1" with the news, media-account and local tabs. */
    public static void reset() {
        List<Map<String, Object>> tabs = new ArrayList<>();
        tabs.add(Backend.map("id", "2", "name", "新闻"));
        tabs.add(Backend.map("id", "3", "name", "媒体号"));
        tabs.add(Backend.map("id", "4", "name", "本地"));
        tabs.add(Backend.map("id", "5", "name", "服务", "type", "h5", "url", WebPages.url("service")));
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("tabs", tabs);
        config.put("shortVideo", Backend.map("recordMaxDuration", 60));
        config.put("share", Backend.map("shareDescription", "来自新闻客户端的分享", "shareImg", ""));
        CONFIGS.clear();
        CONFIGS.put("1", config);
        ERRORS.clear();
    }

    static Object config(Backend.Request request) {
        Map<String, Object> config = CONFIGS.get(request.param("appid"));
        return config == null ? Backend.answer(0, "未知的应用", null) : Backend.answer(1, "", config);
    }

    static Object feedbackError(Backend.Request request) {
        Map<?, ?> report = Backend.GSON.fromJson(request.body, Map.class);
        if (report == null || report.get("url") == null) {
            return Backend.answer(0, "反馈内容为空", null);
        }
        ERRORS.add(report);
        return Backend.answer(1, "", null);
    }
}
