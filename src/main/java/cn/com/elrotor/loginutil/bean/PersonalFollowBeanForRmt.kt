package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The answer with the followed accounts; read by [PersonalFollowBeanForRmtJsonAdapter]. */
@JsonClass(generateAdapter = true)
class PersonalFollowBeanForRmt(@Json(name = "data") val data: PersonalFollow?) {
    @Json(name = "error_id")
    var errorID: Int = 0
    var message: String? = null
    /** statecode: 1 is success. */
    @Json(name = "statecode")
    var oldStateCode: Int = 0
    @Json(name = "request_time")
    var requestTime: String? = null
    @Json(name = "state_code")
    var stateCode: Int = 0
}
