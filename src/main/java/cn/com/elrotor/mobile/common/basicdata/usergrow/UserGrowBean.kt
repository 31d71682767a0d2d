/*
 * Shared response model of the points calls, with data kept as an untyped map.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow

import cn.com.elrotor.composebase.beans.BaseBean

/**
 * 积分相关接口的返回：data 原样保留
 */
class UserGrowBean : BaseBean() {
    var data: Map<String, Any?>? = null
}
