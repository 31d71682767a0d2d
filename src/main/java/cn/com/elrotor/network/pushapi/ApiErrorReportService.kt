/*
 * Registered through AutoService as the IApiErrorReportService. It packs a failed request's
 * address, parameters, headers and response, along with the app id and version, into a JSON body
 * and returns at once. The upload then runs on this service's own IO scope.
 */
package cn.com.elrotor.network.pushapi

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.autoservice.IApiErrorReportService
import cn.com.elrotor.network.VocRmtApi
import com.google.auto.service.AutoService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends a failed request's details to the backend's error feedback. */
@AutoService(IApiErrorReportService::class)
class ApiErrorReportService : IApiErrorReportService {
    /**
     * A SupervisorJob keeps one failed upload from cancelling the scope, so later reports still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun postErrorToServer(url: String?, requestParams: String?, requestHeader: String?, response: String?) {
        // A failed report is not reported again.
        if (url?.contains("feedback/error") == true) return
        val report = mapOf(
            "appid" to ComposeBaseApplication.instance?.getAppId(), "version" to ComposeBaseApplication.sAppVersionName,
            "url" to url, "params" to requestParams, "header" to requestHeader, "response" to response,
        )
        // The body is built on the caller's thread, before the upload coroutine starts.
        val body = GsonUtils.toJson(report).toRequestBody("application/json".toMediaType())
        scope.launch {
            VocRmtApi.getService(PushErrorApiInterface::class.java).uploadErrorFeedback("v2", body)
        }
    }
}
