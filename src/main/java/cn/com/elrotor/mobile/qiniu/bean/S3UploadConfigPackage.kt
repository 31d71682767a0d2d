/*
 * Carries bucket, region, key and endpoint settings for uploads as nullable data beside the base
 * fields copied from baseBean.
 */
package cn.com.elrotor.mobile.qiniu.bean

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class S3UploadConfigPackage(baseBean: BaseBean) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        /**
         * Starts false, so path-style access stays off unless the data sets it.
         */
        var path_style_access: Boolean = false
        var upload_url: String = ""
        var file_name: String = ""
        var endpoint: String = ""
        var access_key: String = ""
        var secret_key: String = ""
        var bucket_name: String = ""
        var bucket_region: String = ""
    }
}
