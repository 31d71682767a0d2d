package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import com.squareup.moshi.JsonClass

/** The accounts of a group; read by [XinHuNanHaoFocusListBeanJsonAdapter]. */
@JsonClass(generateAdapter = true)
class XinHuNanHaoFocusListBean(val data: Data?) {
    var errorID: Int = 0
    var message: String? = null
    /** statecode: 1 is success. */
    var oldStateCode: Int = 0
    var requestTime: String? = null
    var stateCode: Int = 0
}
