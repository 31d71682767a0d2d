/*
 * Response model of the app-info call; data starts null and its two numeric fields start at 0.
 */
package cn.com.elrotor.mobile.common.appinfo

import cn.com.elrotor.composebase.beans.BaseBean

/**
 * 应用启动配置：是否开启积分、积分页地址、隐私政策版本
 */
class AppInfoBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        var isPoints: Int = 0
        var pointsUrl: String? = null
        var privacyPolicyVersion: Int = 0
    }
}
