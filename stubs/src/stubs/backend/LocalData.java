// Backend stand-in data: the local tab's cities, each with its channels (a channel may name the
// channels near it as related).
package stubs.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class LocalData {
    /** The cities in order (tests may change them). */
    public static final List<Map<String, Object>> CITIES = new ArrayList<>();
    /** When set, the city list is answered with this error message (statecode 0). */
    public static String citiesError;

    static {
        reset();
    }

    private LocalData() {
    }

    public static void reset() {
        CITIES.clear();
        citiesError = null;
        Map<String, Object> tianxin = channel("100103", "天心", null);
        Map<String, Object> furong = channel("100102", "芙蓉", tianxin);
        CITIES.add(city("1001", "长沙", channel("100101", "长沙", null), furong, tianxin,
                channel("100104", "岳麓", furong)));
        CITIES.add(city("1002", "株洲", channel("100201", "株洲", null), channel("100202", "天元", null)));
        CITIES.add(city("1003", "湘潭", channel("100301", "湘潭", null)));
    }

    @SafeVarargs
    private static Map<String, Object> city(String classid, String title, Map<String, Object>... channels) {
        return Backend.map("classid", classid, "title", title, "image", "", "citySource", "", "data", Arrays.asList(channels));
    }

    private static Map<String, Object> channel(String classid, String title, Map<String, Object> related) {
        return Backend.map("classid", classid, "title", title, "lbo", "0",
                "related", related == null ? null : Arrays.asList(related));
    }

    static Object channels(Backend.Request request) {
        if (request.param("appid") == null) {
            return Backend.answer(0, "缺少应用", null);
        }
        if (citiesError != null) {
            return Backend.answer(0, citiesError, null);
        }
        return Backend.answer(1, "", CITIES);
    }
}
