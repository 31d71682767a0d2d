package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One page of found accounts; read by [DataJsonAdapter]. */
@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "data") val data: List<DataX>?,
    @Json(name = "total") val total: Int?,
    @Json(name = "totalpages") val totalPages: Int?
)
