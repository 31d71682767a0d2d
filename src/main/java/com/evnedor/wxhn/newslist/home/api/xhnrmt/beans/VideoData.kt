package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonClass

/** 视频的一种清晰度。 Moshi reads it with VideoDataJsonAdapter. */
@JsonClass(generateAdapter = true)
data class VideoData(
    val definition: String?,
    val definitionText: String?,
    val duration: Float?,
    val height: Int?,
    val size: Int?,
    val url: String?,
    val width: Int?
)
