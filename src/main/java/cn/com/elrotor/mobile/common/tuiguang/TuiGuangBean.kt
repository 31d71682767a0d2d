/*
 * Result bean whose data starts as an empty DataBean, with empty strings, jumpNow 0 and
 * isHasPromoted false until filled.
 */
package cn.com.elrotor.mobile.common.tuiguang

import cn.com.elrotor.composebase.beans.BaseBean

/**
 * 推广码校验结果：推广人、推广页地址、是否直接打开、本设备是否已被推广过
 */
class TuiGuangBean : BaseBean() {
    var data: DataBean = DataBean()

    class DataBean {
        var userName: String = ""
        var url: String = ""
        var jumpNow: Int = 0
        var isHasPromoted: Boolean = false
    }
}
