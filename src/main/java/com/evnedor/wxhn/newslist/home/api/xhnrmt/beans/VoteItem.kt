package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonClass

/** 投票的一个选项。 Moshi reads it with VoteItemJsonAdapter. */
@JsonClass(generateAdapter = true)
data class VoteItem(
    val id: String?,
    val voteId: String?,
    val title: String?,
    val votes: Int?,
    val rateText: String?,
    val rateFloat: Float?
)
