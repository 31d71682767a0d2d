/*
 * Response model of the news list; both lists hold News_list, the same class NewsDBHelper
 * registers as a table.
 */
package cn.com.elrotor.mobile.common.beans;

import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;

/**
 * 新闻列表接口的返回：data.data 是新闻，data.value 是带日期分组的新闻
 */
public class NewsListBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public List<News_list> data;
        public List<News_list> value;
    }
}
