package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ClassName:      DataX
 * Description:    数据bean
 */
@JsonClass(generateAdapter = true)
data class DataX(
    @Json(name = "account_id")
    val accountId: Int?,
    @Json(name = "account_name")
    val accountName: String?,
    @Json(name = "avatar")
    val avatar: String?,
    @Json(name = "desc")
    val desc: String?,
    @Json(name = "is_focus")
    val isFocus: Int?
)
