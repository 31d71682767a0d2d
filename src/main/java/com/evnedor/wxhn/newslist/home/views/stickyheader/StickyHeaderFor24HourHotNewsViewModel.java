/*
 * The constructor stores the date exactly as given, null included, and the field stays public and
 * writable.
 */
package com.evnedor.wxhn.newslist.home.views.stickyheader;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 列表中一组新闻的日期头。
 */
public class StickyHeaderFor24HourHotNewsViewModel extends BaseViewModel {
    public String date;

    public StickyHeaderFor24HourHotNewsViewModel(String date) {
        this.date = date;
    }
}
