/*
 * Reports failed API calls and lets a registered listener react to chosen successful ones, as an
 * OkHttp interceptor. Each response body is copied with peekBody and parsed as a BaseBean. An HTTP
 * failure or a statecode of 0 goes to the error report service. A successful response with
 * statecode 1 goes to the static RequestCallback when it asks to intercept. Any exception on the
 * way is also reported, and is rethrown as an IOException after the response is closed.
 */
package cn.com.elrotor.mobile.network.interceptor;

import android.util.Log;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.autoservice.IApiErrorReportService;
import cn.com.elrotor.mobile.base.util.GsonUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";
    private HashMap<String, Boolean> requestInterceptMap = new HashMap<>();

    /**
     * Looked up once per interceptor instance; every report path below uses it.
     */
    private IApiErrorReportService errorReportService = VocServiceLoader.load(IApiErrorReportService.class);

    /**
     * Static, so one callback is shared by all interceptor instances and replaces any earlier one.
     */
    public static void setRequestCallback(RequestCallback requestCallback) {
        ResponseInterceptor.requestCallback = requestCallback;
    }
    private static RequestCallback requestCallback;

    /**
     * 监听器
     */
    public interface RequestCallback {
        /**
         * Checked on each response; when it returns false, onIntercept is skipped.
         */
        boolean shouldIntercept();
        /**
         * Receives the request of a successful response whose body had statecode 1.
         */
        void onIntercept(Request request);
    }



    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        try {
            Request request = chain.request();
            response = chain.proceed(request);
            // peekBody copies the body without consuming it, so the caller still gets a readable
            // response.
            String responseBodyStr = response.peekBody(Long.MAX_VALUE).string();
            BaseBean bean = GsonUtils.fromLocalJson(responseBodyStr, BaseBean.class);
            // Response 非成功时上报接口异常
            if (!response.isSuccessful()) {
                errorReportService.postErrorToServer(chain.request().url().toString(), chain.request().url().query(),  GsonUtils.toJson(chain.request().headers()),
                        responseBodyStr);
            // statecode 为 0 时上报接口异常
            } else if (bean != null && bean.statecode == 0){
                errorReportService.postErrorToServer(chain.request().url().toString(), chain.request().url().query(),  GsonUtils.toJson(chain.request().headers()),
                        responseBodyStr);
            }

            // Runs after the reporting step, so a statecode of 0 is reported but never passed to
            // the callback.
            if (requestCallback != null && requestCallback.shouldIntercept()) {
                if (response.isSuccessful() && response.peekBody(Long.MAX_VALUE) != null) {
                    Log.i("point_intercept", "1、intercept ");
                    // Exceptions thrown by the callback are only logged here, so they neither
                    // close the response nor get reported.
                    try {
                        Log.i("point_intercept", "2、url:" + response.request().url().toString() + "_responseBody" + responseBodyStr);

                        if (null != bean) {
                            if (bean.statecode == 1) {
                                requestCallback.onIntercept(response.request());
                            }
                        }

                    } catch (Exception e) {
                        Log.e("point_intercept", "3、url:" + response.request().url().toString());
                        e.printStackTrace();
                    }
                }
            }
            return response;
        }catch (Exception e) {
            // Covers both a proceed failure, where response is still null, and a parse failure
            // after a response arrived.
            if (response != null) {
                response.close();
            }
            String method = chain.request().url().query();
            errorReportService.postErrorToServer(chain.request().url().toString(), method,  GsonUtils.toJson(chain.request().headers()),
                    e.getMessage());
            // 上报完成后抛出 IOException
            throw new IOException(e);
        }

    }

}
