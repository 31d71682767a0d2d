package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonClass

/** 一个投票及其选项。 Moshi reads it with VoteJsonAdapter. */
@JsonClass(generateAdapter = true)
data class Vote(
    val id: String?,
    val title: String?,
    val description: String?,
    val type: Int?,
    val styleType: Int?,
    val start_time: Long?,
    val end_time: Long?,
    val state: Int?,
    val stateStr: String?,
    val news: XhnRmtNewsItem?,
    val items: List<VoteItem>?
)
