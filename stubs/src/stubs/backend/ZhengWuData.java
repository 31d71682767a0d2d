// Backend stand-in data: the government-service panel (entrances per category, service
// packages, column sections, complaint sub-columns, channel banners) and the reporter Q&A
// questions that the search finds by title.
package stubs.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ZhengWuData {
    /** Entrances (and service packages) per category. */
    public static final Map<String, List<Map<String, Object>>> ENTRANCES = new HashMap<>();
    /** Sub-columns per column id. */
    public static final Map<String, List<Map<String, Object>>> SUB_COLUMNS = new HashMap<>();
    /** Banner ads per channel id. */
    public static final Map<String, List<Map<String, Object>>> BANNERS = new HashMap<>();
    /** The reporter Q&A questions. */
    public static final List<Map<String, Object>> QUESTIONS = new ArrayList<>();
    static final int PAGE_SIZE = 10;

    static {
        reset();
    }

    private ZhengWuData() {
    }

    public static void reset() {
        ENTRANCES.clear();
        ENTRANCES.put("politics", Arrays.asList(entrance("社保查询", "/zhengwu/shebao"), entrance("公积金", "/zhengwu/gjj")));
        ENTRANCES.put("zhengwu", Arrays.asList(entrance("户籍办理", "/zhengwu/huji")));
        ENTRANCES.put("minsheng", Arrays.asList(entrance("水电缴费", "/minsheng/shuidian")));
        SUB_COLUMNS.clear();
        SUB_COLUMNS.put("tousu", Arrays.asList(subColumn("t2", "交通出行", 2), subColumn("t1", "城市管理", 1)));
        BANNERS.clear();
        BANNERS.put("zhengwu", Arrays.asList(Backend.map("ADName", "政务服务周", "ImgUrl", "/img/zw1.png", "LinkUrl", "/zhengwu/week")));
        QUESTIONS.clear();
        for (int i = 1; i <= 12; i++) {
            QUESTIONS.add(Backend.map("id", "q" + i, "type", "1", "url", "/xiangwen/q" + i, "title", "记者问政第" + i + "问：小区停车难"));
        }
        QUESTIONS.add(Backend.map("id", "q13", "type", "2", "url", "/xiangwen/q13", "title", "学校门口路灯何时修好"));
    }

    private static Map<String, Object> entrance(String title, String url) {
        return Backend.map("title", title, "icon", "", "url", url);
    }

    private static Map<String, Object> subColumn(String classid, String title, int orders) {
        return Backend.map("classid", classid, "title", title, "url", "/zhengwu/tousu/" + classid, "orders", orders);
    }

    private static Object byCategory(Backend.Request request) {
        List<Map<String, Object>> entrances = ENTRANCES.get(request.param("category"));
        return entrances == null ? Backend.answer(0, "无此版块", null) : Backend.answer(1, "", entrances);
    }

    static Object appentrances(Backend.Request request) {
        return byCategory(request);
    }

    static Object packages(Backend.Request request) {
        return byCategory(request);
    }

    static Object services(Backend.Request request) {
        List<Map<String, Object>> all = new ArrayList<>();
        ENTRANCES.values().forEach(all::addAll);
        return Backend.answer(1, "", all);
    }

    static Object items(Backend.Request request) {
        List<Map<String, Object>> sections = new ArrayList<>();
        ENTRANCES.forEach((category, entrances) -> sections.add(Backend.map("title", category, "items", entrances)));
        return Backend.answer(1, "", sections);
    }

    static Object subColumns(Backend.Request request) {
        List<Map<String, Object>> columns = SUB_COLUMNS.get(request.param("columnid"));
        return columns == null ? Backend.answer(0, "无此栏目", null) : Map.of("statecode", 1, "message", "", "datas", columns);
    }

    static Object banner(Backend.Request request) {
        return Backend.answer(1, "", BANNERS.getOrDefault(request.param("classid"), new ArrayList<>()));
    }

    static Object searchQuestions(Backend.Request request) {
        String keyword = request.param("keyword") == null ? "" : request.param("keyword");
        int page = Integer.parseInt(request.param("page"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> question : QUESTIONS) {
            if (!keyword.isEmpty() && ((String) question.get("title")).contains(keyword)) {
                found.add(question);
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        Map<String, Object> answer = Backend.answer(1, "", found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
        answer.put("totalpages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return answer;
    }
}
