package com.evnedor.wxhn.newslist.home.api.xhnrmt

import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import retrofit2.http.GET
import retrofit2.http.Query

/** 新闻列表模块的协程接口（VocRmtApi）。 */
interface NewsListModuleXhnRmtApiInterface {
    /** 一页（从 1 开始）媒体号的新闻，最新的在前；type 1 为全部媒体号 */
    @GET("api/xhnh/news/list")
    suspend fun getNewsList(@Query("page") page: String, @Query("timestamp") timestamp: String, @Query("type") type: String): NetworkResponse<XhnRmtNewsListBean>
}
