/*
 * Carries audio upload settings as nullable data beside the base fields copied from baseBean.
 */
package cn.com.elrotor.mobile.qiniu.bean

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@NotProguard
class PLAudioUploadConfigPackage(baseBean: BaseBean) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        @Expose
        @SerializedName("upToken")
        var token: String = ""

        @Expose
        @SerializedName("domain")
        var videohost: String = ""

        @Expose
        @SerializedName("endpoint")
        var endpoint: String = ""
    }
}
