/*
 * Retrofit declaration of the banner request and its response. BannerPackage extends BaseBean and
 * carries the channel's ads in data, which stays null when the key is missing.
 */
package com.evnedor.wxhn.newslist.home.views.banner.models;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.db.tables.News_ad;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The banner ads of a channel. */
public interface NewsBannerApiInterface {
    @GET("api/news/banner")
    Observable<BannerPackage> getBanner(@Query("appid") String appId, @Query("classid") String channelId);

    class BannerPackage extends BaseBean {
        public List<News_ad> data;
    }
}
