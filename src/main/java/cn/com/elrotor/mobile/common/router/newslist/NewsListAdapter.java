package cn.com.elrotor.mobile.common.router.newslist;

/**
 * 新闻列表的 adapter
 */
public interface NewsListAdapter {
}
