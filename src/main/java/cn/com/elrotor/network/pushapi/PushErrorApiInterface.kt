/*
 * Declares a Retrofit suspend endpoint that posts a raw request body to a version-specific error
 * feedback path and returns the wrapped NetworkResponse.
 */
package cn.com.elrotor.network.pushapi

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.network.apiresponse.NetworkResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PushErrorApiInterface {
    @POST("api/app/{version}/feedback/error")
    suspend fun uploadErrorFeedback(
        @Path("version") version: String?,
        @Body dataBean: RequestBody?
    ): NetworkResponse<BaseBean>
}
