/*
 * Declares the Retrofit calls for app info, promotion checks and points data. Each call puts its
 * version argument into the path, sends the map as query parameters and returns an RxJava
 * Observable of the parsed response. The three points calls all yield UserGrowBean, so their data
 * is read as a raw map.
 */
package cn.com.elrotor.mobile.common.api

import cn.com.elrotor.mobile.common.appinfo.AppInfoBean
import cn.com.elrotor.mobile.common.basicdata.usergrow.UserGrowBean
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 用户增长（推广、积分）接口
 */
interface UserGrowApiInterface {
    @GET("api/app/{version}/info")
    fun getAppInfo(@Path("version") version: String, @QueryMap params: Map<String, String>): Observable<AppInfoBean>

    /**
     * There is no separate argument for the code, so whatever is checked must travel in the query
     * map.
     */
    @GET("api/app/{version}/promotion/check")
    fun checkPromotionCode(@Path("version") version: String, @QueryMap params: Map<String, String>): Observable<TuiGuangBean>

    /** 积分规则配置 */
    @GET("api/points/{version}/config")
    fun getPointsConfig(@Path("version") version: String, @QueryMap params: Map<String, String>): Observable<UserGrowBean>

    /** 当前用户的积分 */
    @GET("api/points/{version}/user")
    fun getUserPoints(@Path("version") version: String, @QueryMap params: Map<String, String>): Observable<UserGrowBean>

    /** 今日签到状态 */
    @GET("api/points/{version}/sign/today")
    fun getTodaySign(@Path("version") version: String, @QueryMap params: Map<String, String>): Observable<UserGrowBean>
}
