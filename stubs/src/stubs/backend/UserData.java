// Backend stand-in data: the app's users (their token and profile), for the user-info request.
package stubs.backend;

import java.util.HashMap;
import java.util.Map;

public final class UserData {
    /** Users by uid: oauth_token and the profile fields (tests add users). */
    public static final Map<String, Map<String, Object>> USERS = new HashMap<>();

    private UserData() {
    }

    public static void reset() {
        USERS.clear();
    }

    /** 20001 when the uid and token do not name a user: the login has run out. */
    static Object userInfo(Backend.Request request) {
        Map<String, Object> user = USERS.get(request.param("uid"));
        if (user == null || !user.get("oauth_token").equals(request.param("oauth_token"))) {
            return Backend.answer(20001, "登录已失效，请重新登录", null);
        }
        return Backend.answer(1, "", user);
    }
}
