package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig

import cn.com.elrotor.mobile.common.basicdata.usergrow.UserGrowInfo

/**
 * 积分规则配置
 */
object AppPointsInfo : UserGrowInfo({ getPointsConfig("v2", it) })
