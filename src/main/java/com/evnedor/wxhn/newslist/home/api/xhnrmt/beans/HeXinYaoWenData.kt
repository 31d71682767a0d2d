package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonClass

/** 核心要闻：新闻及其头图和链接。 Moshi reads it with HeXinYaoWenDataJsonAdapter. */
@JsonClass(generateAdapter = true)
data class HeXinYaoWenData(
    val data: List<XhnRmtNewsItem>?,
    val imgUrl: String?,
    val url: String?
)
