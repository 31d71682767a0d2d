/*
 * Carries upload settings as a nullable data object alongside the base response fields copied from
 * baseBean.
 */
package cn.com.elrotor.mobile.qiniu.bean

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class BenUploadConfigPackage(baseBean: BaseBean) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        /**
         * Every field starts as an empty string, so an unset value reads as empty rather than
         * null.
         */
        var upToken: String = ""
        var videoid: String = ""
        var imagesid: String = ""
        var key: String = ""
        var imghost: String = ""
        var up_url: String = ""
        var org_id: String = ""
    }
}
