/*
 * Holds one banner's ads in a final list. Callers fill it through getAdList, as NewsBannerModel
 * does, since there is no setter.
 */
package com.evnedor.wxhn.newslist.home.views.banner;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_ad;

import java.util.ArrayList;
import java.util.List;

/** A banner: the ads it turns through. */
public class BannerViewModel extends BaseViewModel {
    private final List<News_ad> adList = new ArrayList<>();

    public List<News_ad> getAdList() {
        return adList;
    }
}
