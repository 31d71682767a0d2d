/*
 * Carries upload settings as nullable data beside the base fields copied from baseBean.
 */
package cn.com.elrotor.mobile.qiniu.bean

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class PLUploadConfigPackage(baseBean: BaseBean) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        /**
         * Each field starts as an empty string rather than null.
         */
        var token: String = ""
        var videohost: String = ""
        var file_name: String = ""
        var endpoint: String = ""
    }
}
