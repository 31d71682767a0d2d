/*
 * Retrofit definition of the user-info request, returning an RxJava Observable of UserInfoBean.
 */
package cn.com.elrotor.mobile.common.router.loginutil

import cn.com.elrotor.composebase.beans.BaseBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 用户信息接口（uid 和 oauth_token 在参数里；token 失效时 statecode 为 20001）
 */
interface UserApiInterface {
    /**
     * The version fills the path, so "v2" requests api/user/v2/info.
     */
    @GET("api/user/{version}/info")
    fun getUserInfo(@Path("version") version: String, @QueryMap params: Map<String, String>): Observable<UserInfoBean>
}

/** 用户信息：nickname、photo、mobile 等 */
class UserInfoBean : BaseBean() {
    /**
     * Flat string map; requestUserInfo copies each entry into the user preferences.
     */
    var data: Map<String, String>? = null
}
