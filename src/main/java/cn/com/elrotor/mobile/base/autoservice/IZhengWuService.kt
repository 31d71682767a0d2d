package cn.com.elrotor.mobile.base.autoservice

/** The government services. */
interface IZhengWuService {
    /** Opens the complaint screen of a column. */
    fun startTouSuBaoLiaoActivity(columnId: String, title: String?)
}
