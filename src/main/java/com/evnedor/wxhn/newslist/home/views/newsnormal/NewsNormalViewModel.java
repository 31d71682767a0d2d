/*
 * A plain data holder with four public, writable string fields, each null until something sets it.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 普通新闻条目：标题、摘要、配图和日期；点击按 router 跳转。
 */
public class NewsNormalViewModel extends BaseViewModel {
    public String title;
    public String absContent;
    public String pic;
    public String date;
}
