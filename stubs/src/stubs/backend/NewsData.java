// Backend stand-in data: the news channels (columns) and each channel's news, with paging.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NewsData {
    /** News per page of a channel's list. */
    public static final int PAGE_SIZE = 10;
    /** News in each channel. */
    public static final int NEWS_PER_CHANNEL = 15;
    /** The column categories, each {name, data: [channels]} (tests may change them). */
    public static final List<Map<String, Object>> CATEGORIES = new ArrayList<>();
    /** The column list's version: a higher one makes the app restore the user's columns. */
    public static int version;

    static {
        reset();
    }

    private NewsData() {
    }

    /** Back to the initial data: one fixed channel, five default ones and two to subscribe. */
    public static void reset() {
        CATEGORIES.clear();
        List<Object> recommended = new ArrayList<>();
        recommended.add(channel("1", "tuijian", "推荐", 1, 1, 1));
        recommended.add(channel("2", "yaowen", "要闻", 2, 0, 1));
        recommended.add(channel("3", "bendi", "本地", 3, 0, 1));
        recommended.add(channel("4", "shipin", "视频", 4, 0, 1));
        recommended.add(channel("5", "keji", "科技", 5, 0, 1));
        recommended.add(channel("6", "tiyu", "体育", 6, 0, 1));
        CATEGORIES.add(Backend.map("name", "推荐", "data", recommended));
        List<Object> more = new ArrayList<>();
        more.add(channel("7", "caijing", "财经", 7, 0, 0));
        more.add(channel("8", "jiaoyu", "教育", 8, 0, 0));
        CATEGORIES.add(Backend.map("name", "更多", "data", more));
        version = 1;
    }

    private static Map<String, Object> channel(String menuId, String classId, String title, int orders, int flag, int defult) {
        return Backend.map("menu_id", menuId, "classid", classId, "title", title, "lbo", "", "class_type", "",
                "orders", orders, "flag", flag, "defult", defult);
    }

    static Object columns(Backend.Request request) {
        return Backend.answer(1, "", Backend.map("version", version, "data", CATEGORIES));
    }

    /**
     * A page (from 1) of a channel's news; past the last page, an empty list. 要闻 (yaowen) starts with
     * two news of a topic timeline, three editor's picks and a big picture; 视频 (shipin) holds
     * videos (newsType 3 and 19); 科技 (keji) has five news in pages of two.
     */
    static Object newsList(Backend.Request request) {
        String id = request.param("id");
        int page = Integer.parseInt(request.param("page"));
        boolean shortPages = "keji".equals(id);
        int size = shortPages ? 2 : PAGE_SIZE;
        List<Object> news = new ArrayList<>();
        for (int n = (page - 1) * size + 1; n <= Math.min(page * size, shortPages ? 5 : NEWS_PER_CHANNEL); n++) {
            Map<String, Object> item = Backend.map("ID", id + "-" + n, "classid", id, "title", title(id, n), "absContent", "",
                    "date", "2026-12-17", "IsAtlas", 0, "zt", 0);
            if ("yaowen".equals(id) && n <= 6) {
                item.putAll(n <= 2 ? Backend.map("newsType", "35")
                        : n <= 5 ? Backend.map("classid", "main_editor_recommend") : Backend.map("IsBigPic", 1, "BigPic", ""));
            } else if ("shipin".equals(id)) {
                item.put("newsType", n % 2 == 1 ? "3" : "19");
            }
            news.add(item);
        }
        // The media list (apps other than Xinhunan) reads the same page as "value".
        return Backend.answer(1, "", Backend.map("data", news, "value", news));
    }

    /** One news item's detail, by its id (channel-n). */
    static Object newsDetail(Backend.Request request) {
        String id = request.param("id");
        int dash = id == null ? -1 : id.lastIndexOf('-');
        if (dash < 0) {
            return Backend.answer(0, "新闻不存在", null);
        }
        String title = title(id.substring(0, dash), Integer.parseInt(id.substring(dash + 1)));
        return Backend.answer(1, "", Backend.map("title", title, "date", "2026-12-17", "source", "本站",
                "content", "<p>" + title + "的正文。</p>"));
    }

    private static String title(String channelId, int n) {
        return channelId + " 新闻 " + n;
    }
}
