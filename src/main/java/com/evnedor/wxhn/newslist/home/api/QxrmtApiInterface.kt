package com.evnedor.wxhn.newslist.home.api

import cn.com.elrotor.mobile.common.beans.NewsListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** 新闻列表接口（ApixhncloudApi）。 */
interface QxrmtApiInterface {
    /** 一个栏目（或一个号）的新闻，page 从 1 开始 */
    @GET("api/news/list")
    fun getNewsList(@Query("appid") appId: String?, @Query("page") page: String, @Query("id") idOrAccount: String): Observable<NewsListBean>
}
