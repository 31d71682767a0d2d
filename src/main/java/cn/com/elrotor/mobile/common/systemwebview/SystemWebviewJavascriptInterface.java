/*
 * Bridge a WebView page calls into to receive user and device details. getUserInfoForVote hops to
 * the WebView's thread, checks that the current page's host matches the backend base URL's host,
 * then builds a JSON object from stored profile fields and app state and passes it to the page's
 * setUserInfoForVote function. The static helpers hold no state, so other classes can reuse the
 * host check and the JSON builder.
 */
package cn.com.elrotor.mobile.common.systemwebview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import org.json.JSONObject;

public class SystemWebviewJavascriptInterface {
    public Context context;
    public Activity activity;
    public WebView webView;


    public SystemWebviewJavascriptInterface(WebView webView){
        // Context and activity both come from the given view, so the WebView must not be null; the
        // activity is whatever CommonTools.getActivity resolves from that context.
        this.context = webView.getContext();
        this.activity = CommonTools.getActivity(context);
        this.webView = webView;
    }

    /** 拼接 "321" + 原始字符串 + Base64解码后的 X5WebView.encodedUaPrefix */
    public static String makeSignedToken(String originalString){
        String encodedUaPrefix = X5WebView.encodedUaPrefix;
        // The Base64 field is decoded again on every call, and new String uses the platform
        // default charset.
        byte[] rawDataDecoded= Base64.decode(encodedUaPrefix.getBytes(),Base64.DEFAULT);
        // The result is the literal prefix, then the argument unchanged, then the decoded text,
        // with no separators; a null argument becomes the text "null".
        return "321"+originalString+new String(rawDataDecoded);
    }


    public static WebView getWebView(SystemWebviewJavascriptInterface jsInterface) {
        return jsInterface.webView;
    }

    /** Whether a page at this address is the app's own: its host is the backend's. */
    public static boolean isTrustedPage(String url) {
        // A null URL, or one with no host, gives null and therefore false.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(KotlinCoroutineBaseNetworkApi.Companion.baseUrl()).getHost());
    }

    public static String buildUserInfoJson(int loginStatus) {
        JSONObject json = new JSONObject();
        try {
            String deviceid = Tools.getDeviceId();
            String timestamp = DateUtil.getCurrentTimestamp();
            String uid = SharedPreferencesTools.getUserInfo("uid");
            String username = SharedPreferencesTools.getUserInfo("nickname");
            String token = SharedPreferencesTools.getUserInfo("oauth_token");
            String photo = SharedPreferencesTools.getUserInfo("photo");
            String dateline = SharedPreferencesTools.getUserInfo("dateline");
            String mobile = SharedPreferencesTools.getUserInfo("mobile");

            String appid = BaseApplication.INSTANCE.getString(R.string.appid);
            json.put("uid", uid);
            json.put("username", username);
            json.put("token", token);
            json.put("photo", photo);
            json.put("deviceid", deviceid);
            json.put("timestamp", timestamp);
            json.put("dateline", dateline);
            json.put("mobile", mobile);
            json.put("appid", appid);
            // Status is "1" only when stored login state is true and the caller passes 1; any
            // other loginStatus forces "0".
            json.put("status",SharedPreferencesTools.isLogin() && loginStatus == 1 ? "1" : "0");
            json.put("version", ComposeBaseApplication.sAppVersionName);
            json.put("build", ComposeBaseApplication.sAppVersionCode);
            json.put("notification_status", NotificationManagerCompat.from(BaseApplication.INSTANCE).areNotificationsEnabled() ? "1" : "0");
            json.put("hasZhengWuDetail", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * 在线投票页面调用，把用户信息通过 setUserInfoForVote 回传给H5
     */
    @JavascriptInterface
    public void getUserInfoForVote() {
        // JavascriptInterface methods run off the UI thread, and WebView calls such as getUrl and
        // loadUrl must run on it, so the work is posted to the view.
        getWebView(this).post(new Runnable() {
            @Override
            public void run() {
                // The URL is read when the posted task runs rather than when the page called in,
                // so navigation in between is caught.
                if (isTrustedPage(getWebView(SystemWebviewJavascriptInterface.this).getUrl())) {
                    // The JSON text is inserted directly as a JavaScript object literal argument.
                    getWebView(SystemWebviewJavascriptInterface.this).loadUrl("javascript:setUserInfoForVote(" + buildUserInfoJson(1) + ")");
                }
            }
        });
    }
}
