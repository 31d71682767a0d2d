/*
 * NewsDetailActivity shows nothing for a null data, and a non-empty data.url takes precedence over
 * content.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * 新闻详情接口的返回：正文是 html，外链新闻只有 url。
 */
public class NewsDetailBean extends BaseBean {
    public Data data;

    public static class Data {
        public String title;
        public String date;
        public String source;
        public String content;
        public String url;
    }
}
