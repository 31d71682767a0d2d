package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonClass

/** 短视频栏目的视频及合集信息。 Moshi reads it with XhnRmtDuanShiPinDataJsonAdapter. */
@JsonClass(generateAdapter = true)
data class XhnRmtDuanShiPinData(
    val data: List<DuanShiPinData>?,
    val classId: List<Any?>?,
    val showNum: Int?,
    val scheme: String?,
    val collection_id: List<String>?,
    val collection_title: String?,
    val collection_url: String?,
    val show_video_title: String?
)
