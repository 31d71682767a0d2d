package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One page of the accounts the user follows; read by [PersonalFollowJsonAdapter]. */
@JsonClass(generateAdapter = true)
data class PersonalFollow(
    @Json(name = "total") val total: String?,
    @Json(name = "totalpages") val totalPages: String?,
    @Json(name = "data") val data: List<PersonalFollowData?>?
)
