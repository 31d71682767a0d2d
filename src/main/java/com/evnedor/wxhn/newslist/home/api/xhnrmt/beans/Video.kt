/*
 * Describes one video entry that Moshi reads from JSON, mapping keys such as mini_url and
 * video_ui_type onto nullable properties, so any absent key stays null.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "cover")
    val cover: String?,
    @Json(name = "data")
    val data: List<VideoData>?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "mini_url")
    val miniUrl: String?,
    @Json(name = "vid")
    val vid: String?,
    @Json(name = "video_ui_type")
    val videoUiType: Int?
)
