package cn.com.elrotor.mobile.base.util;

import com.google.gson.Gson;

/** Gson for texts that may not be JSON: reading one that does not parse gives null. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromLocalJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
