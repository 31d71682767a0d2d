// Backend stand-in data: the user-growth backend (app info with the privacy-policy version,
// promotion codes, points).
package stubs.backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class UserGrowData {
    /** The app info by app id: isPoints, pointsUrl, privacyPolicyVersion (tests may change it). */
    public static final Map<String, Map<String, Object>> APP_INFO = new HashMap<>();
    /** Promotion codes: the promoter's name and the promotion page, and whether it opens at once. */
    public static final Map<String, Map<String, Object>> CODES = new HashMap<>();
    /** Devices that were already promoted. */
    public static final Set<String> PROMOTED_DEVICES = new HashSet<>();
    /** Points of each user by uid; a user who signed in today. */
    public static final Map<String, Integer> POINTS = new HashMap<>();
    public static final Set<String> SIGNED_TODAY = new HashSet<>();

    static {
        reset();
    }

    private UserGrowData() {
    }

    public static void reset() {
        APP_INFO.clear();
        APP_INFO.put("1", Backend.map("isPoints", 1, "pointsUrl", "", "privacyPolicyVersion", 1));
        CODES.clear();
        CODES.put("abc1234", Backend.map("userName", "张三", "url", "promotion/abc1234", "jumpNow", 0));
        CODES.put("xyz0001", Backend.map("userName", "李四", "url", "promotion/xyz0001", "jumpNow", 1));
        PROMOTED_DEVICES.clear();
        POINTS.clear();
        SIGNED_TODAY.clear();
    }

    static Object appInfo(Backend.Request request) {
        Map<String, Object> info = APP_INFO.get(request.param("appid"));
        return info == null ? Backend.answer(0, "未知的应用", null) : Backend.answer(1, "", info);
    }

    static Object checkPromotionCode(Backend.Request request) {
        Map<String, Object> code = CODES.get(request.param("user_code"));
        if (code == null) {
            return Backend.answer(0, "推广码无效", null);
        }
        Map<String, Object> data = new HashMap<>(code);
        data.put("url", System.getProperty("backend.url") + code.get("url"));
        data.put("isHasPromoted", PROMOTED_DEVICES.contains(request.param("device_id")));
        return Backend.answer(1, "", data);
    }

    static Object pointsConfig(Backend.Request request) {
        return Backend.answer(1, "", Backend.map("sign", 5, "read", 1, "share", 2));
    }

    static Object userPoints(Backend.Request request) {
        String uid = request.param("uid");
        if (uid == null) {
            return Backend.answer(0, "请先登录", null);
        }
        return Backend.answer(1, "", Backend.map("points", POINTS.getOrDefault(uid, 0)));
    }

    static Object todaySign(Backend.Request request) {
        String uid = request.param("uid");
        if (uid == null) {
            return Backend.answer(0, "请先登录", null);
        }
        return Backend.answer(1, "", Backend.map("signed", SIGNED_TODAY.contains(uid)));
    }
}
