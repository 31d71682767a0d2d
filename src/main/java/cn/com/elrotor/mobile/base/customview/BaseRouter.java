/*
 * A serializable set of news-item fields passed along for detail-page navigation. Most fields
 * start with placeholder defaults, such as "-1" for the ids and -1 for isAtlas. Two static helpers
 * recognise and strip a "_media" suffix on news ids.
 */
package cn.com.elrotor.mobile.base.customview;

import java.io.Serializable;

/**
 * 用于新闻详情页跳转
 */
public class BaseRouter implements Serializable {


    public static final String MEDIA_NEWS_ID_PREFIX = "xhnMedia_";

    public String newsId = "-1";
    public String classId = "-1";
    public int isAtlas = -1;//0文章1图集
    public String title = "";
    public String url = "";
    public String smallPicUrl = "";
    public String absContent = "";
    public int zt = 0;
    public boolean isOpenPl = false;//是否开启评论
    public int IsBigPic = 0;//是否开启大图
    public String BigPic = "";//大图地址
    public String toppic = "";
    public String columnId;//栏目id
    public String classCn;//栏目名字
    /**
     * flag同ginfo.json中flag字段，具有特殊功能的新闻会带有flag标签
     * flag：1-开启连播 2-大字号
     */
    public int flag = 0;

    public String didForAiRefresh = "";
    public String witnessJson = "";
    /**
     * 是否是卧主新闻
     */
    public boolean isWZ = false;
    public long publishTime;
    public int from;
    public NewsType newsType;

    public String collection_id;
    public String collection_title;
    public String collection_url;

    //自媒体栏目
    public String isMedia = "0";
    public String mediaId = "";
    public String mediaName = "";
    public String mediaAvatar = "";
    public String mediaStyle = "";

    /**
     * String.replace removes every occurrence of "_media", not only the trailing one; for example,
     * "12_media" becomes "12". A null id, or one without the suffix, is returned unchanged.
     */
    public static String getNewsIdFromString(String newsId) {
        if (newsId != null && newsId.endsWith("_media")) {
            return newsId.replace("_media", "");
        }
        return newsId;
    }

    /**
     * Null counts as not media. "12_media" gives true and "12" gives false.
     */
    public static boolean isMediaNewsId(String newsId) {
        if (newsId != null) {
            return newsId.endsWith("_media");
        }
        return false;
    }
}
