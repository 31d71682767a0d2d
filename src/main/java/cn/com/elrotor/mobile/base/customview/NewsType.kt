package cn.com.elrotor.mobile.base.customview

import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Codes are strings and not contiguous; 7 and 8 have no entry.
 */
enum class NewsType(val type: String): Serializable {
    UNKNOWN_NEWS("-1"), // 未知类型新闻
    NORMAL_NEWS("0"), // 普通新闻
    TUJI("1"), //图集（新闻）
    ZHUANTI("2"), //专题
    LIST_VIDEO("3"), //列表内视频
    DETAIL_VIDEO("4"), //详情页视频
    H5("5"), //H5
    LINK("6"), //链接
    VOTE("9"), //投票
    LIVE_BROADCAST("10"), //直播（新闻）
    SHORT_VIDEO("19"), //短视频
    WECHAT_DOCUMENT("21"),//微信文章
    REFERENCE_DOCUMENT("23"),//文献
    ZHUANTI_TIMELINE("35"), //专题时间轴
    ZHUANTI_LEADER("36"), //专题带头人
    ZHUANTI_QUICK("37"), //专题快报
    VIDEO_COLLECTION("38"), //视频合集
    THEME_CONTENT("40"), //栏目文章
    BEN_KE("41"), //本刊全文
     ;

    companion object {
        @JvmStatic
        fun fromString(type: String): NewsType {
            // Exact string match, so "01" or " 1" do not match. Any unmatched code, including an
            // empty string, returns UNKNOWN_NEWS, never null.
            for (newsType in values()) {
                if (newsType.type == type)
                    return newsType
            }
            return UNKNOWN_NEWS
        }
    }
}
