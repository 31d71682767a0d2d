package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.JsonClass

/** 新闻详情里的视频。Moshi reads it with VideoJsonAdapter; a missing key leaves null. */
@JsonClass(generateAdapter = true)
data class Video(
    val cover: String?,
    val data: List<VideoData>?,
    val title: String?,
    val vid: String?
)
