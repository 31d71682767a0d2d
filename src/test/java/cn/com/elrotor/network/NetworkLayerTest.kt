/*
 * Tests the shared network layer against the backend. An answer with statecode 0, an HTTP 404 and
 * a refused connection must each reach the caller as a failure. The first two must also be
 * recorded in AppData.ERRORS with the request URL and parameters. The last test covers the
 * coroutine API of VocRmtApi, whose errors come back as NetworkResponse values and show a toast.
 * AppData is reset after each test so configs and recorded errors do not carry over.
 */
package cn.com.elrotor.network

import android.os.Looper
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigApiInterface
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigBean
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import cn.com.elrotor.network.commoninterceptor.CommonResponseInterceptor
import cn.com.elrotor.network.pushapi.PushErrorApiInterface
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.AppData
import stubs.backend.Backend
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    @Before
    fun setUp() {
        Backend.start()
    }

    @After
    fun tearDown() = AppData.reset()

    /**
     * Each recorded error is a map, and only its url entry is compared.
     */
    private fun reportedUrls() = AppData.ERRORS.map { it["url"].toString() }

    @Test
    fun anAnswerWithStatecodeZeroIsReportedAndFailsTheObserver() {
        // With no configs stored, the backend answers the config request with statecode 0 and a
        // message. The layer must turn that answer into a failure.
        AppData.CONFIGS.clear()
        var failure: ResponseThrowable? = null
        // The request carries XhnRmtApi's base parameters, which include appid=1, as the recorded
        // params below show.
        XhnRmtApi.getService(AppConfigApiInterface::class.java).getAppConfig("v2", XhnRmtApi.getBaseParams())
            .subscribe(BaseObserver(null, object : MvvmNetworkObserver<AppConfigBean> {
                override fun onSuccess(data: AppConfigBean, isFromCache: Boolean) {}
                override fun onFailure(e: ResponseThrowable) {
                    failure = e
                }
            }))
        // The failure and the report arrive by separate paths, so the looper runs until both have
        // been seen.
        idleMainLooperUntil { failure != null && AppData.ERRORS.isNotEmpty() }

        // The failure carries the body's statecode as its code and the body's message as its
        // message.
        assertEquals(0, failure!!.code)
        assertEquals("未知的应用", failure!!.message)
        assertTrue(reportedUrls().single().contains("/xhnrmt/api/app/v2/config"))
        assertTrue(AppData.ERRORS[0]["params"].toString().contains("appid=1"))
    }

    @Test
    fun anHttpFailureIsReportedAndReachesTheObserverAsABean() {
        val failures = mutableListOf<BaseBean>()
        var finished = 0
        // The same interface is built on two base services, so each service's path appears in the
        // reports. Both requests use TuiGuangApi's common parameters.
        for (api in listOf(TuiGuangApi.getService(AppConfigApiInterface::class.java), ApixhncloudApi.getService(AppConfigApiInterface::class.java))) {
            // NetworkObserver hands the HTTP error to onFailure as a BaseBean and calls onFinish
            // afterwards.
            api.getAppConfig("v2", TuiGuangApi.getCommonParams()).subscribe(object : NetworkObserver<AppConfigBean>(BaseModel()) {
                override fun onSuccess(t: AppConfigBean) {}
                override fun onFailure(bean: BaseBean) {
                    failures.add(bean)
                }

                override fun onFinish() {
                    finished++
                }
            })
        }
        // onFinish counts both calls, and both reports must have landed before the assertions run.
        idleMainLooperUntil { finished == 2 && AppData.ERRORS.size == 2 }

        // The HTTP status of each failed call becomes the statecode of the bean.
        assertEquals(listOf(404, 404), failures.map { it.statecode })
        assertTrue(reportedUrls().any { it.contains("/tuiguang/api/app/v2/config") })
        assertTrue(reportedUrls().any { it.contains("/xhncloud/api/app/v2/config") })
    }

    @Test
    fun aRefusedConnectionFailsWithItsCause() {
        // Binding port 0 picks a free port. Closing the socket at once leaves nothing listening
        // there, so the connection is refused.
        val port = java.net.ServerSocket(0).use { it.localPort }
        // Each interceptor is tried on a client of its own. The thrown IOException must carry the
        // ConnectException as its cause.
        for (interceptor in listOf(CommonResponseInterceptor(), ResponseInterceptor())) {
            val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
            val failure = assertThrows(java.io.IOException::class.java) {
                client.newCall(Request.Builder().url("http://127.0.0.1:$port/").build()).execute()
            }
            assertTrue(failure.cause is java.net.ConnectException)
        }
    }

    @Test
    fun aRefusalOfTheNewerBackendGoesThroughGlobalErrorHandler() = runBlocking<Unit> {
        val api = VocRmtApi.getService(PushErrorApiInterface::class.java)
        val json = "application/json".toMediaType()

        // An empty JSON object is refused by the backend.
        val refused = api.uploadErrorFeedback("v2", "{}".toRequestBody(json))
        // The toast is posted to the main looper, so the looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A refusal comes back as NetworkResponse.ApiError, holding the HTTP code and the parsed
        // body, instead of throwing.
        assertEquals(500, (refused as NetworkResponse.ApiError).code)
        assertEquals(0, refused.body!!.stateCode)
        assertEquals("反馈内容为空", ShadowToast.getTextOfLatestToast())

        // A body with a url is accepted and recorded, so that url becomes the only reported error.
        val accepted = api.uploadErrorFeedback("v2", """{"url":"http://a/b"}""".toRequestBody(json))
        assertEquals(1, (accepted as NetworkResponse.Success).body.statecode)
        assertEquals(listOf("http://a/b"), reportedUrls())
    }
}
