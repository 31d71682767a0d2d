package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import com.squareup.moshi.JsonClass

/** The answer to a focus or unfocus; read by [XinHuNanHaoIsFocusBeanJsonAdapter]. */
@JsonClass(generateAdapter = true)
class XinHuNanHaoIsFocusBean(val data: FocusData?) {
    var errorID: Int = 0
    var message: String? = null
    /** statecode: 1 is success. */
    var oldStateCode: Int = 0
    var requestTime: String? = null
    var stateCode: Int = 0
}
