/*
 * Keeps route path strings as constants, grouped by module prefix, for callers to hand to the
 * router; the class cannot be instantiated. Some paths are literals, and others join a private
 * prefix with a segment. For example, XHNNEWS_PREFIX plus "reader" gives "/xhnnews/reader". Every
 * value is a compile-time constant, so Java inlines it into calling classes, and those callers
 * must be recompiled when a value changes.
 */
package cn.com.elrotor.mobile.common.router.xhnnews;

public final class NewsRouter {

    public static final String XIANGWEN_TYPE_SELECT = "/xiangwen/typeSelect";

    // 看电视
    public static final String WATCH_TV_ACTIVITY = "/watch_tv/activity";
    /**
     * Ends in a slash, so callers append a segment to form a full path under /watch_tv/.
     */
    public static final String WATCH_TV_PREFIX = "/watch_tv/";

    public static final String NEWS_LIST_FRAGMENT_SERVICE = "/xhnnews/news_list_fragment_service";

    /**
     * This is a key name, not a path, because it has no leading slash.
     */
    public static final String SCROLL_TO_CLASS_ID= "scrollToClassId";
    public static final String HOMEPAGE_SERVICE="/xhnnews/homepage_service";
    public static final String RECOMMENDED_VIDEOS = "/xhnnews/recommended_videos";
    public static final String RECOMMENDED_VIDEOS_V2 = "/xhnnews/recommended_videos_V2";

    public static final String WENZHENG_DETAIL = "/wenzheng/detail";

    public static final String WENZHENG_MY_COMMENT = "/wenzheng/my_comment_fragment";
    // 以下额外加了个前缀
    private static final String XHNNEWS_PREFIX = "/xhnnews/";
    private static final String WENZHENG_PREFIX = "/wenzheng/";
    private static final String CLOUMN_PREFIX = "cloumn/";
    private static final String DINGYUE_PREFIX = "dingyue/";
    private static final String XIANGYING_PREFIX = "xiangying/";

    //xhnSearch
    public final static String XHNSEARCH_SEARCH = "/xhnsearch/search";
    public final static String XHNSEARCH_SEARCH_V2 = "/xhnsearch/search_v2";
    public static final String XHNSEARCH_SEARCH_BSP = "/xhnsearch/search_bsp";

    /**
     * Like WATCH_TV_PREFIX, this ends in a slash and is completed by appending a segment.
     */
    public static final String NEWSPAPER_PREFIX = "/newspaper/";

    public static final String NEWSPAPERXHN_PREFIX = "/newspaperxhn/";


    //xhnnews
    public final static String XHNNEWS_DETAIL = "/xhnnews/detail";
    public final static String XHNNEWS_ZHUANTI = "/xhnnews/zhuanti";
    //xhnnews
    public static final String XHNNEWS_READER = XHNNEWS_PREFIX + "reader";
    //xhnnews
    public static final String XHNNEWS_COLUMN_FIRST = XHNNEWS_PREFIX + "cloumn/first";
    public static final String XHNNEWS_COLUMN_SUB_TAB = XHNNEWS_PREFIX + "cloumn/subColumnTab";
    //xhnnews
    public static final String XHNNEWS_DINGYUE_PANEL = XHNNEWS_PREFIX + "dingyue/panel";
    //xhnnews
    public static final String XHNNEWS_GALLERY = XHNNEWS_PREFIX + "gallery";
    //xhnnews
    public static final String XHNNEWS_PUSHLIST = XHNNEWS_PREFIX + "pushlist";
    //xhnnews
    public static final String XHNNEWS_CHANNEL = XHNNEWS_PREFIX + "channel";
    /**
     * Gives "/xhnnews/channel_ben", a separate route from XHNNEWS_CHANNEL.
     */
    public static final String XHNNEWS_CHANNEL_BEN = XHNNEWS_PREFIX + "channel_ben";

    public static final String XHNNEWS_SERVICE_ACTIVITY = XHNNEWS_PREFIX + "serviceActivity";
    //xhnnews
    public static final String XHNNEWS_WRITE = XHNNEWS_PREFIX + "write";
    //xhnnews
    public static final String XHNNEWS_XIANGYING_COLUMN = XHNNEWS_PREFIX + XIANGYING_PREFIX +"cloumn";
    //xhnnews
    public static final String XHNNEWS_XIANGYING_SHOW = XHNNEWS_PREFIX + XIANGYING_PREFIX + "show";



    //祥闻
    private static final String XIANGWEN_PREFIX = "/xiangwen/";
    /**
     * Gives "/xiangwen/detail", a sibling of the literal XIANGWEN_TYPE_SELECT path.
     */
    public static final String XIANGWEN_DETAIL = XIANGWEN_PREFIX + "detail";

    /**
     * The private constructor keeps the class a constants holder only.
     */
    private NewsRouter() {
    }

}
