/*
 * Pairs a normal-news model, which is null until set, with a date string that starts empty rather
 * than null.
 */
package com.evnedor.wxhn.newslist.home.views.rewen;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel;

/**
 * 热文条目：一条普通新闻和它的日期（列表按日期分组）。
 */
public class ReWenViewModel extends BaseViewModel {
    public NewsNormalViewModel newsNormalViewModel;
    public String mDate = "";
}
