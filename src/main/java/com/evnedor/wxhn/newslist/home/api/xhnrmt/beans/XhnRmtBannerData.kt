package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonClass

/** 轮播图的新闻及样式。 Moshi reads it with XhnRmtBannerDataJsonAdapter. */
@JsonClass(generateAdapter = true)
data class XhnRmtBannerData(
    val data: List<XhnRmtNewsItem>?,
    val uiType: Int?,
    val is_more: String?,
    val more_url: String?
)
