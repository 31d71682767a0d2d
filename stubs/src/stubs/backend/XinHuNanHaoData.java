// Backend stand-in data: the media accounts (号), their groups, and which ones the user follows.
package stubs.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class XinHuNanHaoData {
    static final int PAGE_SIZE = 10;
    /** The first-level groups (key to name) and their child groups (key to name). */
    public static final Map<String, String> GROUPS = new LinkedHashMap<>();
    public static final Map<String, Map<String, String>> CHILD_GROUPS = new LinkedHashMap<>();
    /** The accounts by id: account_id, account_name, avatar, desc, group_key (a child group). */
    public static final Map<Integer, Map<String, Object>> ACCOUNTS = new LinkedHashMap<>();
    /** The ids of the accounts the user follows. */
    public static final Set<Integer> FOCUSED = new CopyOnWriteArraySet<>();
    /** The accounts' news, newest first: id, account_id, title, absContent, pic, date, url, isAtlas. */
    public static final List<Map<String, Object>> NEWS = new ArrayList<>();

    static {
        reset();
    }

    private XinHuNanHaoData() {
    }

    public static void reset() {
        GROUPS.clear();
        CHILD_GROUPS.clear();
        ACCOUNTS.clear();
        FOCUSED.clear();
        NEWS.clear();
        group("school", "学校", "primary", "小学", "middle", "中学");
        group("bureau", "教育局", "city", "市级", "county", "区县");
        account(1, "实验小学", "primary");
        account(2, "育才小学", "primary");
        account(3, "第一中学", "middle");
        account(4, "外国语中学", "middle");
        account(5, "市教育局", "city");
        account(6, "城区教育局", "county");
        account(7, "县教育局", "county");
        FOCUSED.add(3);
        for (int n = 1; n <= 12; n++) {
            int account = (n - 1) % ACCOUNTS.size() + 1;
            NEWS.add(Backend.map("id", "xhnh-" + n, "account_id", account, "title", ACCOUNTS.get(account).get("account_name") + " 新闻 " + n,
                    "absContent", "", "pic", "",
                    "date", n <= 4 ? "2026-12-17" : "2026-12-16", "url", "", "isAtlas", 0));
        }
    }

    private static void group(String key, String name, String... children) {
        GROUPS.put(key, name);
        Map<String, String> childGroups = new LinkedHashMap<>();
        for (int i = 0; i < children.length; i += 2) childGroups.put(children[i], children[i + 1]);
        CHILD_GROUPS.put(key, childGroups);
    }

    private static void account(int id, String name, String groupKey) {
        ACCOUNTS.put(id, Backend.map("account_id", id, "account_name", name, "avatar", "",
                "desc", name + "的官方账号", "group_key", groupKey));
    }

    static Object groups(Backend.Request request) {
        List<Map<String, Object>> groups = new ArrayList<>();
        GROUPS.forEach((key, name) -> {
            List<Map<String, Object>> children = new ArrayList<>();
            CHILD_GROUPS.get(key).forEach((childKey, childName) ->
                    children.add(Backend.map("group_key", childKey, "group_name", childName)));
            groups.add(Backend.map("group_key", key, "group_name", name, "child_groups", children));
        });
        return Backend.answer(1, "", groups);
    }

    /** A group's accounts (a first-level key gives those of all its children); order "name" sorts by name. */
    static Object accounts(Backend.Request request) {
        String key = String.valueOf(request.param("group_key"));
        Map<String, String> children = CHILD_GROUPS.get(key);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> account : ACCOUNTS.values()) {
            Object group = account.get("group_key");
            if (group.equals(key) || children != null && children.containsKey(group)) found.add(withFocus(account));
        }
        if ("name".equals(request.param("order"))) {
            found.sort(Comparator.comparing(a -> (String) a.get("account_name")));
        }
        return Backend.answer(1, "", Backend.map("data", page(found, request)));
    }

    static Object search(Backend.Request request) {
        String keyword = request.param("keyword");
        if (keyword == null || keyword.isEmpty()) {
            return Backend.answer(0, "请输入关键词", null);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> account : ACCOUNTS.values()) {
            if (((String) account.get("account_name")).contains(keyword)) found.add(withFocus(account));
        }
        return Backend.answer(1, "", pageWithTotals(found, request));
    }

    static Object focusList(Backend.Request request) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Integer id : FOCUSED) {
            Map<String, Object> account = withFocus(ACCOUNTS.get(id));
            account.put("unread", 0);
            found.add(account);
        }
        return Backend.answer(1, "", pageWithTotals(found, request));
    }

    static Object focus(Backend.Request request) {
        Integer id = Integer.valueOf(request.param("account_id"));
        if (!ACCOUNTS.containsKey(id)) {
            return Backend.answer(0, "账号不存在", null);
        }
        if ("1".equals(request.param("is_focus"))) FOCUSED.add(id); else FOCUSED.remove(id);
        return Backend.answer(1, "", Backend.map("is_focus", FOCUSED.contains(id) ? 1 : 0));
    }

    /** A page of the accounts' news, each with its account (style "0": a 新湖南号). */
    static Object newsList(Backend.Request request) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> news : NEWS) {
            Map<String, Object> account = ACCOUNTS.get((Integer) news.get("account_id"));
            Map<String, Object> item = new LinkedHashMap<>(news);
            item.putAll(Backend.map("accountId", account.get("account_id").toString(), "accountName", account.get("account_name"),
                    "accountAvatar", account.get("avatar"), "accountStyle", "0"));
            found.add(item);
        }
        return Backend.answer(1, "", Backend.map("newsList", page(found, request)));
    }

    /** The news list (api/news/list) of an account when its id names one (the account's home), else of the channel. */
    static Object newsListOrAccountNews(Backend.Request request) {
        String id = request.param("id");
        if (ACCOUNTS.keySet().stream().noneMatch(account -> account.toString().equals(id))) {
            return NewsData.newsList(request);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> news : NEWS) {
            if (news.get("account_id").toString().equals(id)) {
                found.add(Backend.map("ID", news.get("id"), "title", news.get("title"), "absContent", news.get("absContent"),
                        "pic", news.get("pic"), "date", news.get("date"), "IsAtlas", news.get("isAtlas")));
            }
        }
        return Backend.answer(1, "", Backend.map("data", page(found, request)));
    }

    private static Map<String, Object> withFocus(Map<String, Object> account) {
        Map<String, Object> copy = new LinkedHashMap<>(account);
        copy.put("is_focus", FOCUSED.contains((Integer) account.get("account_id")) ? 1 : 0);
        return copy;
    }

    /** The request's page (from 1) of the list. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Backend.Request request) {
        String page = request.param("page");
        int from = (page == null ? 0 : Integer.parseInt(page) - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private static Map<String, Object> pageWithTotals(List<Map<String, Object>> list, Backend.Request request) {
        return Backend.map("data", page(list, request), "total", list.size(),
                "totalpages", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }
}
