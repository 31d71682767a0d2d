package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans;

/**
 * 一条新闻。Only a list element of the beans beside it: a plain Java class, so Moshi reads it
 * reflectively, skipping the keys nobody reads yet.
 */
public class XhnRmtNewsItem {
    public String id;
    public String classId;
    /** 0 文章，1 图集，2 专题，6/7/10 链接（as IntentUtil routes). */
    public int isAtlas;
    public String title;
    public String absContent;
    public String pic;
    public String date;
    public String url;
    /** The media account (号) that published it; style "0" is a 新湖南号. */
    public String accountId;
    public String accountName;
    public String accountAvatar;
    public String accountStyle;
}
