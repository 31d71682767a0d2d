package cn.com.elrotor.mobile.base.util;

/** JSON of the network layer; unparsable text reads as null. */
public class GsonUtils {
    public static <T> T fromLocalJson(String json, Class<T> type) {
        return cn.com.elrotor.composebase.utils.GsonUtils.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return cn.com.elrotor.composebase.utils.GsonUtils.toJson(object);
    }
}
