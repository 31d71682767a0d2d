/*
 * Retrofit call for the app config: the version fills the path, the map becomes query parameters,
 * and an Observable of AppConfigBean comes back.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AppConfigApiInterface {
    @GET("api/app/{version}/config")
    fun getAppConfig(@Path("version") version: String, @QueryMap params: Map<String, String>): Observable<AppConfigBean>
}
