/*
 * String keys that name the kinds of news list. Each constant carries a lowercase value used
 * instead of its enum name. getAll returns the same constants in the same order as values(), as a
 * new array on every call, so a caller that changes the array affects no one else.
 */
package cn.com.elrotor.mobile.common.router.newslist;

public enum  NewsListStringType {

    PAGE("page"),
    GROUP("group"),
    TUIJIAN("tuijian"),
    TOUTIAO("toutiao"),
    XIANGWEN("xiangwen"),
    XIANGYING("xiangying"),
    NORMAL("normal"),
    FAST_ZHUANTI("fast_zhuanti"),
    XHNH_RECOMMEND_PAGE("xhnh_recommend_page"),
    /**教育号推荐页*/
    JYH_RECOMMEND_PAGE("jyh_recommend_page"),
    /**收藏列表*/
    MY_FAVORITE("my_favorite"),
    /**阅读历史列表*/
    READ_HISTORY("read_history"),

    /**主编推荐*/
    MAIN_EDITOR_RECOMMEND("main_editor_recommend"),

    YAO_WEN_TUI_SONG("yao_wen_tui_song"),

    /**24小时新闻*/
    HOT_24_HOURS_NEWS("hot_24_hours_news"),

    /**领导相关->专题tag新闻列表*/
    LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST("leader_related_news_and_zhuanti_tag_news_list"),
    /**聚合页签*/
    JUHE("juhe"),
    /***话题页签*/
    HUATI("huati"),

    /**
     * 湘湘新闻 -领导新闻列表
     */
    XIANGXIANG_LEADER_NEWS("xiangxiang_leader_news"),

    /**
     * 视频直播home页组V2
     */
    BEN_VIDEO_LIVE_HOME_MODEL_V2("ben_video_live_home_model_v2"),
    /** 新湖南号个人页面的新闻列表*/
    XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST("xin_hu_nan_hao_personal_page_list"),

    /**
     * 教育号个人页面的新闻列表
     */
    JIAO_YU_HAO_PERSONAL_PAGE_LIST("jiao_yu_hao_personal_page_list"),

    JIN_RI_LA_PING("jin_ri_la_ping"),

    /**
     * 本刻主页面的新闻列表
     */
    BEN_KE_HOME("ben_ke_home");

    /**
     * Not always name().toLowerCase(): LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST holds
     * "...zhuanti..." rather than "zhuangti", so compare against value and never derive it from
     * the constant name.
     */
    public final String value;

    NewsListStringType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static NewsListStringType[] getAll(){
        return new NewsListStringType[]{PAGE,GROUP,TUIJIAN,TOUTIAO,XIANGWEN,XIANGYING,NORMAL,FAST_ZHUANTI,XHNH_RECOMMEND_PAGE,JYH_RECOMMEND_PAGE,MY_FAVORITE,READ_HISTORY,MAIN_EDITOR_RECOMMEND,YAO_WEN_TUI_SONG,HOT_24_HOURS_NEWS,LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST,JUHE,HUATI,XIANGXIANG_LEADER_NEWS,BEN_VIDEO_LIVE_HOME_MODEL_V2,XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST,
                JIAO_YU_HAO_PERSONAL_PAGE_LIST,JIN_RI_LA_PING,BEN_KE_HOME};
    }
}
