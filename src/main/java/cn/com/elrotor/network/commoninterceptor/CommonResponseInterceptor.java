/*
 * Inspects every OkHttp response, turning logical API errors into HTTP 500 responses and notifying
 * a global callback about successful calls. It times the call, reads a copy of the body, parses it
 * as VocBaseResponse, and judges failure from the HTTP code and two status fields. Failures are
 * reported through IApiErrorReportService. The static requestCallback, set through
 * setRequestCallback, is shared by all instances.
 */
package cn.com.elrotor.network.commoninterceptor;

import android.util.Log;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.autoservice.IApiErrorReportService;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor;
import cn.com.elrotor.network.base.VocBaseResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CommonResponseInterceptor implements Interceptor {
    private final static String TAG = "ResponseInterceptor";

    private static ResponseInterceptor.RequestCallback requestCallback;
    private IApiErrorReportService errorReportService = VocServiceLoader.load(IApiErrorReportService.class);

    public static void setRequestCallback(ResponseInterceptor.RequestCallback callback) {
        requestCallback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final long start = System.currentTimeMillis();
        Response response = null;
        String responseBody = null;
        VocBaseResponse base = null;
        boolean failed = false;
        Exception failure = null;
        try {
            response = chain.proceed(chain.request());
            long requestTime = System.currentTimeMillis() - start;
            Log.d(TAG, "requestTime=" + requestTime);
            // peekBody copies the body, so the original stream stays readable downstream;
            // Long.MAX_VALUE sets no size cap.
            responseBody = response.peekBody(Long.MAX_VALUE).string();
            base = GsonUtils.fromLocalJson(responseBody, VocBaseResponse.class);
            // Example: HTTP 200 with stateCode 0 and status 0 is a failure, while stateCode 0 with
            // status 1 passes. Under 200 a null parse result also passes, and any non-200 code
            // fails.
            if (response.code() == 200) {
                // 两个状态字段都不为1时视为接口出错
                if (base != null && base.stateCode != 1 && base.status != 1) {
                    failed = true;
                }
            } else {
                failed = true;
            }
        } catch (Exception e) {
            failed = true;
            failure = e;
        }
        if (failed) {
            // 上报错误并返回500响应；其中出错时按原响应继续处理
            try {
                // The 500 body is base serialized again, not the original text; the original
                // response is closed. If proceed threw, response is null, so close throws here and
                // the method ends in the IOException below, which carries the failure.
                errorReportService.postErrorToServer(chain.request().url().toString(), chain.request().url().query(), GsonUtils.toJson(chain.request().headers()), responseBody);
                response.close();
                return response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), GsonUtils.toJson(base)))
                        .code(500)
                        .build();
            } catch (Exception e) {
            }
        }
        // Reached by passing responses and by failed ones whose rewrite threw. The callback fires
        // only when shouldIntercept agrees, the HTTP code is 2xx and either status field equals 1,
        // and its exceptions never escape.
        try {
            if (requestCallback != null) {
                if (requestCallback.shouldIntercept()) {
                    if (response.isSuccessful()) {
                        Log.i("point_intercept", "1、intercept ");
                        try {
                            Log.i("point_intercept", "2、url:" + response.request().url().toString() +
                                    "_responseBody" + responseBody);
                            if (base != null) {
                                if (base.stateCode == 1 || base.status == 1)
                                    requestCallback.onIntercept(response.request());
                            }
                        } catch (Exception e) {
                            Log.e("point_intercept", "3、url:" + response.request().url().toString());
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // A null response means proceed itself threw, so the call fails with an IOException
        // wrapping that exception.
        if (response != null) {
            return response;
        } else {
            throw new IOException(failure);
        }
    }


}
