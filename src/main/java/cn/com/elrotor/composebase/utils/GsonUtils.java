/*
 * Static helpers around one shared Gson. Every fromJson overload, including fromJsonByType, goes
 * through the Type version, which turns any runtime parse failure into null.
 */
package cn.com.elrotor.composebase.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** One shared Gson; reading bad JSON gives null. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            // Callers cannot tell bad JSON apart from JSON null or empty input, since all of them
            // give null.
            return null;
        }
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }
}
