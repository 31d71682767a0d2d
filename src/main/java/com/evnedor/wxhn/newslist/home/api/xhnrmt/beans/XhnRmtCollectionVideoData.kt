package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonClass

/** 合集视频的返回数据。 Moshi reads it with XhnRmtCollectionVideoDataJsonAdapter. */
@JsonClass(generateAdapter = true)
data class XhnRmtCollectionVideoData(
    val data: CollectionVideo?
)
