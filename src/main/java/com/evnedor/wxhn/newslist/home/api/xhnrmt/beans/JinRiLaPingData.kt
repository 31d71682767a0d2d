package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonClass

/** 今日辣评列表的一页。 Moshi reads it with JinRiLaPingDataJsonAdapter. */
@JsonClass(generateAdapter = true)
data class JinRiLaPingData(
    val data: List<JinRiLaPingItemData>?,
    val currentPage: Int?,
    val listVersion: Int?
)
