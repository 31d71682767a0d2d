/*
 * Inherited fields come from VocBaseResponse. Either data or newsList stays null when its key is
 * missing from the response.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans;

import java.util.List;

import cn.com.elrotor.network.base.VocBaseResponse;

/** 媒体号新闻列表接口的返回：data.newsList 是这一页的新闻。 */
public class XhnRmtNewsListBean extends VocBaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<XhnRmtNewsItem> newsList;
    }
}
