/*
 * Route paths for the news-list component; the service path resolves to
 * "/newslist/news_list_fragment_service".
 */
package cn.com.elrotor.mobile.common.router.newslist;

/**
 * 描述：新闻列表组件路由设置
 */
public final class NewsListRouter {
    public  static final String ROOT_PATH = "/newslist/";
    public static final String NEWS_LIST_FRAGMENT_SERVICE_PATH = ROOT_PATH + "news_list_fragment_service";
}
