package cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo

import cn.com.elrotor.mobile.common.basicdata.usergrow.UserGrowInfo

/**
 * 当前用户的积分
 */
object UserPointsInfo : UserGrowInfo({ getUserPoints("v2", it) })
