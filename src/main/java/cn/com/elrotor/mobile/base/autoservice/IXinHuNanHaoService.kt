package cn.com.elrotor.mobile.base.autoservice

/** The media accounts (号). */
interface IXinHuNanHaoService {
    fun startXinHuNanHaoPersonalHome(id: String, name: String, avatar: String)

    /** Opens the account search. */
    fun gotoSearch()
}
