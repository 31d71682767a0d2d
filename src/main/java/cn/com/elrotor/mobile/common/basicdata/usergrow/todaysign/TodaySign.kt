package cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign

import cn.com.elrotor.mobile.common.basicdata.usergrow.UserGrowInfo

/**
 * 今日签到状态
 */
object TodaySign : UserGrowInfo({ getTodaySign("v2", it) })
