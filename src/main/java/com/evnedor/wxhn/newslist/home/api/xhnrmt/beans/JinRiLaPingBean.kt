package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonClass

/**
 * 今日辣评接口的返回。Moshi reads it with JinRiLaPingBeanJsonAdapter, which passes data to the
 * constructor and sets the head fields afterwards (a missing key keeps these defaults).
 */
@JsonClass(generateAdapter = true)
class JinRiLaPingBean(val data: JinRiLaPingData?) {
    var errorID: Int = 0
    var message: String? = null
    var oldStateCode: Int = 0
    var requestTime: String? = null
    var stateCode: Int = 0
}
