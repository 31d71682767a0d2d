package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The answer to an account search; read by [XhnHaoSearchResultBeanJsonAdapter]. */
@JsonClass(generateAdapter = true)
data class XhnHaoSearchResultBean(
    @Json(name = "data") val data: Data?,
    @Json(name = "message") val message: String?,
    @Json(name = "statecode") val statecode: Int?,
    @Json(name = "time") val time: Int?
)
