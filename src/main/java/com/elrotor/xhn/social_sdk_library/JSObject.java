/*
 * Connects JavaScript in a hosted web page to native app features such as sharing, login state,
 * recording, location, calendar and media. The page calls the @JavascriptInterface methods,
 * usually with a JSON string. Each call either posts an RxBus event, starts an activity or
 * service, or sends a result back by posting a Runnable to the web view that runs evaluateJs with
 * a javascript: URL naming a page callback. An instance wraps either an X5WebView or a plain
 * WebView, chosen by the constructor used, and getContentView and evaluateJs pick whichever one is
 * set. User info goes back to the page only when isTrustedPage accepts the current URL.
 */
package com.elrotor.xhn.social_sdk_library;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.ILocationService;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioServiceInstance;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager;
import cn.com.elrotor.mobile.common.router.audiorecord.IAudioRecorderService;
import cn.com.elrotor.mobile.common.router.loginutil.ILoginService;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.router.scan.IScanService;
import cn.com.elrotor.mobile.common.router.shortvideo.IShortVideoService;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetEnableShareEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebBgColorEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebTitleEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VerifyEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableDebugMode;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableTopbarEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebImmersedStatusbarEvent;
import cn.com.elrotor.mobile.common.spi.SPIInstance;
import cn.com.elrotor.mobile.common.spi.appupdate.UpdateAppService;
import cn.com.elrotor.mobile.common.systemwebview.SystemWebviewJavascriptInterface;
import cn.com.elrotor.mobile.common.utils.CalendarReminderUtils;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.utils.SDFileHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.impl.LoadingPopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 提供和js交互的方法
public class JSObject {
    /**
     * Taken from the wrapped web view; used to start activities, request permissions and show
     * dialogs and toasts.
     */
    public Context context;
    /**
     * Resolved from the context by CommonTools.getActivity and may be null; most bridge methods
     * return early when it is, and several features run only when it is a WebPageActivity.
     */
    public Activity activity;
    /**
     * Set only by the X5WebView constructor. When it is set, getContentView and evaluateJs prefer
     * it over webView.
     */
    public X5WebView x5WebView;
    /**
     * Set only by the plain WebView constructor; otherwise left null.
     */
    public WebView webView;
    /**
     * Created lazily by the first downloadPhotoFromNative call and then reused.
     */
    public SDFileHelper fileHelper;
    /**
     * Each of these services is loaded once, when the instance is built. shortVideoService and
     * updateAppService are null-checked before use.
     */
    public final ILoginService loginService = VocServiceLoader.load(ILoginService.class);
    public final IScanService scanService = VocServiceLoader.load(IScanService.class);
    public final IShortVideoService shortVideoService = VocServiceLoader.load(IShortVideoService.class);
    public UpdateAppService updateAppService = VocServiceLoader.load(UpdateAppService.class);
    /**
     * Null until the first recordAudio call, which reassigns it on every call. The host later uses
     * it through pauseAudioRecording and destroyAudioRecorder.
     */
    public IAudioRecorderService audioRecorder;

    public JSObject(X5WebView mWebView) {
        this.context = mWebView.getContext();
        this.activity = CommonTools.getActivity(context);
        this.x5WebView = mWebView;
    }

    public JSObject(WebView mWebView) {
        this.context = mWebView.getContext();
        this.activity = CommonTools.getActivity(context);
        this.webView = mWebView;
    }

    /**
     * Errors from the click report are printed and swallowed, so the page never sees a failure.
     */
    @JavascriptInterface
    public void clickCount(String id) {
        try {
            Monitor.getInstance().reportClick(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. If
     * no app handles the intent, ActivityNotFoundException is caught and nothing happens.
     */
    @JavascriptInterface
    public void callPhone(String phoneNumber) {
        try {
            Uri uri = Uri.parse("tel:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the URL in a new WebPageActivity, with the url and title passed as extras. A null or
     * empty url does nothing. The activity check is needed because overridePendingTransition is
     * called on it, and that call must follow startActivity to apply to this transition.
     */
    @JavascriptInterface
    public void openUrl(String title, String url) {

        if (activity == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, WebPageActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies to the page's setVocJsVersion callback with a fixed value. The reply is posted to
     * the view so that evaluateJs runs on the UI thread and not on the bridge thread.
     */
    @JavascriptInterface
    public void getVocJsVersion() {
        if (getContentView() == null) {
            return;
        }
        getContentView().post(new Runnable() {
            @Override
            public void run() {
                evaluateJs("javascript:setVocJsVersion(292)");
            }
        });
    }

    /**
     * 扫描二维码
     */
    @JavascriptInterface
    public void scanCode() {
        // Starts the scan through the SPI scan service with the application instance as its
        // context.
        SPIInstance.INSTANCE.getScanService().startScan(BaseApplication.INSTANCE, Boolean.TRUE);
    }

    /*
     * @param file_name 保存文件名
     * @param max_duration 最长录制时长
     * @param type 封装格式
     * @param sample_rate 采样率
     * @param action begin、pause、resume、complete、cancel
     * */
    @JavascriptInterface
    public void recordAudio(String jsonStr) {
        // The recorder is loaded again on each call, so the field always points at the instance
        // used by the most recent action.
        audioRecorder = VocServiceLoader.load(IAudioRecorderService.class);
        try {
            // All five keys are required. A missing key or a wrong type throws JSONException,
            // which is caught below, so the action is dropped without any reply to the page.
            JSONObject jsonObject = new JSONObject(jsonStr);
            String fileName = jsonObject.getString("file_name");
            String maxDuration = jsonObject.getString("max_duration");
            int sampleRate = jsonObject.getInt("sample_rate");
            String type = jsonObject.getString("type");
            String action = jsonObject.getString("action");
            if (audioRecorder != null) {
                // An action string matching none of the cases falls through the switch with no
                // effect.
                switch (action) {
                    case "begin":
                        // Recording starts only after the audio and storage permissions are
                        // granted. max_duration is parsed as an integer at this point, and the
                        // activity is cast to AppCompatActivity for the recorder.
                        DeclarationPermissionManager.requestPermissions(context, "web_audio",
                                DeclarationPermissionManager.buildPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), new DeclarationPermissionManager.PermissionClickCallBack() {
                                    @Override
                                    public void onPermissionGranted() {
                                        audioRecorder.startRecord(fileName, type, sampleRate, Integer.parseInt(maxDuration), x5WebView, (AppCompatActivity) activity);
                                    }
                                });
                        break;
                    case "pause":
                        audioRecorder.pause();
                        break;
                    case "resume":
                        audioRecorder.resume();
                        break;
                    case "complete":
                        audioRecorder.stopRecord(true);
                        break;
                    case "cancel":
                        audioRecorder.stopRecord(false);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers x5WebView and falls back to webView. Callers use the result as the target for
     * posting work to the UI thread.
     */
    public final View getContentView() {
        return x5WebView != null ? x5WebView : webView;
    }

    @JavascriptInterface
    public void closePage() {
        try {
            if (activity != null) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void beginCutomerShare(String json) {
        // Needs share_title, share_des, share_img, share_url, content_type and share_type.
        // poster_img is optional and defaults to an empty string.
        if (activity == null) {
            return;
        }
        final String shareTitle;
        final String shareDes;
        final String shareUrl;
        final String shareImg;
        final String posterImg;
        final int shareType;
        final int contentType;
        try {
            JSONObject jsonObject = new JSONObject(json);
            shareTitle = jsonObject.getString("share_title");
            shareDes = jsonObject.getString("share_des");
            shareImg = jsonObject.getString("share_img");
            shareUrl = jsonObject.getString("share_url");
            contentType = jsonObject.getInt("content_type");
            shareType = jsonObject.getInt("share_type");
            if (jsonObject.has("poster_img")) {
                posterImg = jsonObject.getString("poster_img");
            } else {
                posterImg = "";
            }
            // The parsed values are declared final so the posted Runnable can capture them. The
            // share UI runs on the UI thread.
            getContentView().post(new Runnable() {
                @Override
                public void run() {
                    // The WebPageActivity is handed to CustomShare only when the host is one; any
                    // other host passes null.
                    if (activity instanceof WebPageActivity) {
                        CustomShare.shareToPlatform(shareTitle, shareDes, shareImg, shareUrl, contentType, shareType, posterImg, (WebPageActivity) activity);
                    } else {
                        CustomShare.shareToPlatform(shareTitle, shareDes, shareImg, shareUrl, contentType, shareType, posterImg, null);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void beginShare(String json) {
        // Same as beginCutomerShare but without content_type or share_type. Instead of sharing
        // straight to a platform, it opens the share popup with flags.
        if (activity == null) {
            return;
        }
        final String shareTitle;
        final String shareDes;
        final String shareUrl;
        final String shareImg;
        final String posterImg;
        try {
            JSONObject jsonObject = new JSONObject(json);
            shareTitle = jsonObject.getString("share_title");
            shareDes = jsonObject.getString("share_des");
            shareUrl = jsonObject.getString("share_url");
            shareImg = jsonObject.getString("share_img");
            if (jsonObject.has("poster_img")) {
                posterImg = jsonObject.getString("poster_img");
            } else {
                posterImg = "";
            }
            getContentView().post(new Runnable() {
                @Override
                public void run() {
                    if (activity instanceof WebPageActivity) {
                        // A non-empty poster_img replaces the share image and sets the poster
                        // flag. For example, poster_img "" passes shareImg with the flag false,
                        // while poster_img "p.png" passes "p.png" with the flag true.
                        CustomShare.showShareWithFlagsPopup(activity, shareTitle, shareDes, shareUrl, TextUtils.isEmpty(posterImg) ? shareImg : posterImg, false, false, false, !TextUtils.isEmpty(posterImg), (WebPageActivity) activity);
                    } else {
                        CustomShare.showShareWithFlagsPopup(activity, shareTitle, shareDes, shareUrl, TextUtils.isEmpty(posterImg) ? shareImg : posterImg, false, false, false, !TextUtils.isEmpty(posterImg), null);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void debugMode() {
        // Only turns debug mode on; no bridge call here turns it off.
        RxBus.getDefault().post(new WebEnableDebugMode(true));
    }

    @JavascriptInterface
    public void getUserInfoForVote() {
        // The user info JSON is built with status 1 and is sent to setUserInfoForVote only while
        // the loaded URL passes isTrustedPage.
        getContentView().post(new Runnable() {
            @Override
            public void run() {
                if (isTrustedPage()) {
                    evaluateJs("javascript:setUserInfoForVote(" + SystemWebviewJavascriptInterface.buildUserInfoJson(1) + ")");
                }
            }
        });
    }

    @JavascriptInterface
    public void setImmersedStatusbar(String json) {
        // isLight, isHideNav and needStatusBar are all required. The needStatusBar value is passed
        // unchanged as the event's first argument.
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean isLightMode = jsonObject.getBoolean("isLight");
            boolean isHideNavigation = jsonObject.getBoolean("isHideNav");
            boolean isHideStatusBar = jsonObject.getBoolean("needStatusBar");
            RxBus.getDefault().post(new WebImmersedStatusbarEvent(isHideStatusBar, isLightMode, isHideNavigation));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void recordShortVideo(String json) {
        // The permission check is posted to the UI thread because the permission request shows UI.
        if (activity == null) {
            return;
        }
        getContentView().post(() -> checkShortVideoPermission(json));
    }

    private void checkShortVideoPermission(final String json) {
        // Asks for the camera, audio and storage permissions. Recording starts only from the
        // granted callback, so a denial leaves the page with no reply.
        DeclarationPermissionManager.requestPermissions(context, "web_duanshipin",
                DeclarationPermissionManager.buildPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), new DeclarationPermissionManager.PermissionClickCallBack() {
                    @Override
                    public void onPermissionGranted() {
                        startShortVideoFromJson(json);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public final void startShortVideoFromJson(String json) {
        // Every JSON key is optional. If parsing fails, the inner catch lets recording go ahead
        // with the defaults: an empty file name, duration 0 and no watermark.
        try {
            String fileName = "";
            int duration = 0;
            String watermark = "";
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("file_name")) {
                    fileName = jsonObject.getString("file_name");
                }
                if (jsonObject.has("max_duration")) {
                    duration = jsonObject.getInt("max_duration");
                }
                if (jsonObject.has("type")) {
                    String type = jsonObject.getString("type");
                }
                // The watermark URL is downloaded on the IO scheduler and not awaited. The URL
                // string itself is what goes to the recorder below, while the decoded image is
                // stored separately in preferences once the download finishes.
                if (jsonObject.has("short_video_watermark")) {
                    watermark = jsonObject.getString("short_video_watermark");
                    // 下载水印图片并以base64保存
                    Observable.just(watermark).subscribeOn(Schedulers.io()).subscribe(data -> {
                        try {
                            // An empty URL is skipped. Any network, decode or compress error in
                            // the download is printed and swallowed.
                            if (data != null && !TextUtils.isEmpty(data)) {
                                URL url = new URL(data);
                                try (InputStream in = url.openStream()) {
                                    Bitmap b = BitmapFactory.decodeStream(in);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // The image is re-encoded as PNG, for which the quality
                                    // argument has no effect. The bytes are then stored as Base64
                                    // text; the DEFAULT flag wraps it with line breaks.
                                    b.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    byte[] bytes = baos.toByteArray();
                                    String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                                    SharedPreferencesTools.setShortVideoWatermark(base64);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Without a short video service nothing is recorded, although the watermark download
            // may already have started.
            if (shortVideoService == null) {
                return;
            }
            // max_duration is taken in seconds and converted to milliseconds only when it is above
            // 5. For example, 30 becomes 30000, while 5, 3, or a missing key all become 0.
            if (duration > 5) {
                duration = duration * 1000;
            } else {
                duration = 0;
            }

            // A boolean resource picks between the free and the regular recording flow; both get
            // the same arguments.
            if (context.getResources().getBoolean(R.bool.is_free_short_video)) {
                shortVideoService.recordFreeShortVideo("langduzhe", duration, fileName, watermark);
            } else {
                shortVideoService.recordShortVideo("langduzhe", duration, fileName, watermark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getStepCount(String jsonStr) {
        // Both times are optional and default to 0. When parsing fails partway, any value already
        // read is kept; for example, a valid beginTime with a malformed endTime reports beginTime
        // and 0.
        if (activity == null) {
            return;
        }
        long beginTime = 0;
        long endTime = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("beginTime")) {
                beginTime = jsonObject.getLong("beginTime");
            }
            if (jsonObject.has("endTime")) {
                endTime = jsonObject.getLong("endTime");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a WebPageActivity host reports steps; any other host ignores the call.
        if (activity instanceof WebPageActivity) {
            ((WebPageActivity) activity).reportStepCount(beginTime, endTime);
        }
    }

    @JavascriptInterface
    public void captchaCallback(String json) {
        // The page JSON is mapped to a VerifyEvent by Gson and posted only when parsing gives a
        // result. The activity is finished whether or not an event was posted.
        VerifyEvent event = GsonUtils.fromJson(json, VerifyEvent.class);
        if (event != null) {
            RxBus.getDefault().post(event);
        }
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void getUserInfo() {
        // The loading popup is created up front and shown only on the logged-in path.
        LoadingPopupView loadingPopupView = CommonDialog.Companion.createLoading(context, R.string.loading, false);
        if (activity == null) {
            return;
        }

        // A logged-out user is sent to login with the NEEDLOGIN_FOR_FINISH_WEBVIEW request code,
        // and the page gets no setUserInfo reply.
        if (!SharedPreferencesTools.isLogin()) {
            SPIInstance.INSTANCE.getLoginService().toLogin(activity, true, NEEDLOGIN_FOR_FINISH_WEBVIEW);

        } else {
            loadingPopupView.show();
            loginService.requestUserInfo(context, new MvvmNetworkObserver() {
                @Override
                public void onSuccess(Object data, boolean showmsg) {
                    // On success the reply carries user info built with status 1. The loading
                    // popup is dismissed right after the reply is posted, not after it runs.
                    getContentView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (isTrustedPage()) {
                                evaluateJs("javascript:setUserInfo(" + SystemWebviewJavascriptInterface.buildUserInfoJson(1) + ")");
                            }
                        }
                    });
                    loadingPopupView.dismiss();
                }

                @Override
                public void onFailure(ResponseThrowable responseThrowable) {
                    // For code 20001 the stored user info is cleared, logout and update-info
                    // events are broadcast, and the user is sent to login. Every other failure
                    // code replies to the page with status 0.
                    if (responseThrowable.code == 20001) {
                        SharedPreferencesTools.clearUserInfo(context);
                        LoginEvent event = new LoginEvent(false);
                        RxBus.getDefault().post(event);
                        //触发更新账号信息事件
                        RxBus.getDefault().post(new UpdateInfoEvent(true));
                        SPIInstance.INSTANCE.getLoginService().toLogin(activity, true, NEEDLOGIN_FOR_FINISH_WEBVIEW);

                    } else {
                        getContentView().post(new Runnable() {
                            @Override
                            public void run() {
                                if (isTrustedPage()) {
                                    evaluateJs("javascript:setUserInfo(" + SystemWebviewJavascriptInterface.buildUserInfoJson(0) + ")");
                                }
                            }
                        });
                    }
                    // Both failure paths show the error message and dismiss the loading popup.
                    MyToast.show(context, responseThrowable.getMessage());
                    loadingPopupView.dismiss();
                }
            });

        }
    }

    /**
     * 函数功能：
     * H5页面获取位置信息；无定位权限时先申请权限并启动定位，1秒后重试
     * 回调-javascript:setLocationInfo(data)
     * data: cityname latitude longitude status（"0"无城市名 "1"有城市名）
     */
    @JavascriptInterface
    public void getLocationInfo() {
        // Without coarse location permission, the permission is requested. On grant, location is
        // started and the whole method runs again 1000 ms later, by which time the permission
        // check passes. On denial, nothing is sent to the page.
        if (!CommonTools.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            DeclarationPermissionManager.requestPermissions(context, "js_location"
                    , DeclarationPermissionManager.buildPermissions(Manifest.permission.ACCESS_COARSE_LOCATION),
                    new DeclarationPermissionManager.PermissionClickCallBack() {
                        @Override
                        public void onPermissionGranted() {
                            //启动定位，1秒后重新获取
                            ILocationService locationService = VocServiceLoader.load(ILocationService.class);
                            locationService.startLocation();
                            // Handler() binds to the looper of the thread that runs the granted
                            // callback, so the retry runs on that thread.
                            new Handler().postDelayed(() -> retry(), 1000);
                        }

                        //确定后
                        private void retry() {
                            getLocationInfo();
                        }
                    });
        } else {
            // The reply comes from cached preference values, not a fresh fix: the city name at
            // index 0 of the address, and latitude and longitude at indexes 0 and 1 of the
            // location.
            String[] address = SharedPreferencesTools.getLocationAddress();
            String[] location = SharedPreferencesTools.getLocation(context);
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cityname", address[0]);
                jsonObject.put("latitude", location[0]);
                jsonObject.put("longitude", location[1]);
                // status tells whether a city name is known. For example, an empty cityname sends
                // "0" and "Changsha" sends "1", and the coordinates are sent in both cases.
                if (TextUtils.isEmpty(address[0])) {
                    jsonObject.put("status", "0");
                } else {
                    jsonObject.put("status", "1");
                }
            } catch (JSONException e) {
                try {
                    jsonObject.put("stauts", "0");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                e.printStackTrace();
            }
            getContentView().post(new Runnable() {
                @Override
                public void run() {
                    // Location updates are stopped once the reply has been sent.
                    evaluateJs("javascript:setLocationInfo(" + jsonObject + ")");
                    ILocationService locationService = VocServiceLoader.load(ILocationService.class);
                    locationService.stopLocation();
                }
            });
        }
    }

    /**
     * 函数功能：
     * // H5页面若需要获取 屏幕信息，请尝试调用下面的函数；
     * // status:1状态正常
     * 调用此函数时，
     * data ->javascript:setScreenInfo(data)
     * <p>
     * JSONObject：
     * screenWidth：屏幕宽字符串类型
     * screenHeight：屏幕高字符串类型
     * screenSize：屏幕大小字符串类型
     * statusBarHeight:状态栏高度字符串类型
     */
    @JavascriptInterface
    public void getScreenInfo() {
        // Width and height come from the context, the screen size from the activity, and all
        // values are sent as strings, for example "1080" rather than 1080.
        final int width = Tools.get_screenWidth(context);
        final int height = Tools.get_screenHeight(context);
        final double size = Tools.getScreenSizeOfDevice2(activity);
        final int statusBarHeight = Tools.getStatusBarHeight(context);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("screenWidth", width+"");
            jsonObject.put("screenHeight", height+"");
            jsonObject.put("screenSize", size+"");
            jsonObject.put("statusBarHeight", statusBarHeight+"");
            jsonObject.put("status", "1");
        } catch (JSONException e) {
            try {
                jsonObject.put("stauts", "0");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
        getContentView().post(new Runnable() {
            @Override
            public void run() {
                evaluateJs("javascript:setScreenInfo(" + jsonObject.toString() + ")");
            }
        });
    }

    // H5设置分享参数到activity
    @JavascriptInterface
    public void setShare(String json) {
        // The page's share parameters are stored on the WebPageActivity for later native sharing;
        // other hosts ignore them. share_title, share_des, share_url and share_img are required.
        if (activity == null) {
            return;
        }
        if (activity instanceof WebPageActivity) {
            String shareTitle = "";
            String shareDes = "";
            String shareUrl = "";
            String shareImg = "";
            String posterImg = "";
            try {
                JSONObject jsonObject = new JSONObject(json);
                shareTitle = jsonObject.getString("share_title");
                shareDes = jsonObject.getString("share_des");
                shareUrl = jsonObject.getString("share_url");
                shareImg = jsonObject.getString("share_img");
                if (jsonObject.has("poster_img")) {
                    posterImg = jsonObject.getString("poster_img");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            ((WebPageActivity) activity).shareWithPoster = true;
            ((WebPageActivity) activity).shareTitle = shareTitle;
            ((WebPageActivity) activity).shareContent = shareDes;
            ((WebPageActivity) activity).shareUrl = shareUrl;
            ((WebPageActivity) activity).shareImageUrl = shareImg;
            ((WebPageActivity) activity).posterImageUrl = posterImg;
        }
    }

    public String getCallbackValue(ShortVideoCallbackEvent event) {
        // Returns the event's data unchanged.
        return event.getData();
    }

    /**
     * 函数功能: 分享结果反馈给H5
     * 调用此函数时，
     * // javascript:setShareResult(data)
     * // data-{"status":"0"} / {"status":"1"}
     */
    public void sendShareResult(final int success) {
        // Called from native code once a share finishes. The page's setShareResult callback
        // receives the result JSON on the UI thread.
        if (getContentView() == null) {
            return;
        }
        getContentView().post(new Runnable() {
            @Override
            public void run() {
                evaluateJs("javascript:setShareResult(" + buildStatusJson(success) + ")");
            }
        });
    }


    /**
     * Maps only 1 to "1"; every other value becomes "0". For example, 1 gives {"status":"1"},
     * while 0 and 2 both give {"status":"0"}.
     */
    public final String buildStatusJson(int success) {
        String state = "0";
        if (success == 1) {
            state = "1";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * 函数功能：通知原生(无返回结果)设置标题
     * //方法名-setTitle
     * //参数说明：title 需要设置的title
     */
    @JavascriptInterface
    public void setTitle(String title) {
        // Only posts the event; the title is changed by whatever subscribes to SetWebTitleEvent.
        RxBus.getDefault().post(new SetWebTitleEvent(title));
    }


    /**
     * 函数功能：通知原生(无返回结果)是否展示标题栏
     * //方法名-setEnableTopbar
     */
    @JavascriptInterface
    public void setEnableTopbar(String status) {
        // The status string is passed on unparsed; its meaning is left to the event's subscriber.
        RxBus.getDefault().post(new WebEnableTopbarEvent(status));
    }

    @JavascriptInterface
    public void setEnableShare(String status) {
        // Posts the page's share-enable status as a SetEnableShareEvent, unchanged.
        RxBus.getDefault().post(new SetEnableShareEvent(status));
    }

    /**
     * 函数功能：通知原生(无返回结果)标题栏背景颜色
     * //方法名-setNavigationBackgroundColor
     * //参数说明：value 需要设置的颜色
     */
    @JavascriptInterface
    public void setNavigationBackgroundColor(String value) {
        // The color string is passed on without validation.
        RxBus.getDefault().post(new SetWebBgColorEvent(value));
    }

    /**
     * Meant for host lifecycle calls. It does nothing before any recordAudio call has loaded a
     * recorder.
     */
    public void pauseAudioRecording() {
        if (audioRecorder != null) {
            audioRecorder.pause();
        }
    }

    /**
     * Releases the recorder loaded by the last recordAudio call, if there was one.
     */
    public void destroyAudioRecorder() {
        if (audioRecorder != null) {
            audioRecorder.destroy();
        }
    }

    /**
     * Answering "是" finishes the activity through closeActivity. Nothing is shown unless both
     * context and activity are set.
     */
    public void showExitDialog() {
        if (context != null && activity != null) {
            CommonDialog.Companion.showConfirmDialog(context, "是否退出", "否", "是", () -> closeActivity());
        }
    }

    /*
     * @param imgs 图片列表（数组格式）
     * @param point 第几图
     * @param from 1： h5页面打开
     * */

    @JavascriptInterface
    public void openPhotoFromNative(String jsonStr) {
        if (activity == null) {
            return;
        }
        try {
            // Gson fills WebImg by field name, so the page has to send index and photos keys.
            // These are passed on as the point and imgs extras, with an empty title and from set
            // to 1.
            WebImg webImg = GsonUtils.fromJson(jsonStr, WebImg.class);
            if (webImg != null) {
                Intent intent = new Intent();
                intent.putExtra("point", webImg.index);
                intent.putExtra("imgs", webImg.photos);
                intent.putExtra("title", "");
                intent.putExtra("from", 1);
                SPIInstance.INSTANCE.getImageBrowserService().openImageBrowser(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NotProguard keeps the field names that Gson matches against the JSON keys.
     */
    @NotProguard
    public class WebImg {
        public int index;
        public String[] photos;

    }

    @JavascriptInterface
    public void downloadPhotoFromNative(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The photo key is required. An empty value is ignored; otherwise it is handed to
            // saveImage under a new file name ending in .jpg.
            String id = jsonObject.getString("photo");
            if (!TextUtils.isEmpty(id)) {
                if (fileHelper == null) {
                    fileHelper = new SDFileHelper(BaseApplication.INSTANCE);
                }
                fileHelper.saveImage(Tools.getNextFileName(".jpg"), id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openThirdPartBindPage() {
        if (activity == null) {
            return;
        }
        // The request code 1011 goes with the bind page so the result can be matched when it
        // returns.
        SPIInstance.INSTANCE.getLoginService().openThirdPartBind(activity, NEEDLOGIN_FOR_THIRD_BIND);
    }

    /**
     * Request codes passed to the login service; what the result does is decided where those codes
     * are received.
     */
    public static final int NEEDLOGIN_FOR_THIRD_BIND = 1011;
    public static final int NEEDLOGIN_FOR_FINISH_WEBVIEW = 1001;

    @JavascriptInterface
    public void checkUpdate() {
        // Runs only with an update service and an AppCompatActivity host. It passes the cached
        // update info and the auto-update preference.
        if (updateAppService != null && activity instanceof AppCompatActivity) {
            updateAppService.checkUpdate((AppCompatActivity) activity, AppConfigInstance.updateInfo, SharedPreferencesTools.getAutoUpdate(), true, true);
        }
    }

    @JavascriptInterface
    public void jumpNotificationSetting() {
        // Opens the app's notification settings only while notifications are disabled. When they
        // are already enabled, no settings screen is opened.
        if (!NotificationManagerCompat.from(BaseApplication.INSTANCE).areNotificationsEnabled()) {
            Intent intent = new Intent();
            // Above API 25 the package goes in EXTRA_APP_PACKAGE. Older releases get the
            // app_package and app_uid extras with the same action.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, BaseApplication.INSTANCE.getPackageName());
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", BaseApplication.INSTANCE.getPackageName());
                intent.putExtra("app_uid", BaseApplication.INSTANCE.getApplicationInfo().uid);
            }
            activity.startActivity(intent);
        } else {
            Context context = BaseApplication.INSTANCE;
            String appName = context.getString(R.string.app_name);
        }
    }

    @JavascriptInterface
    public void addEventToCalendar(String jsonStr) {
        try {
            // A null or empty argument returns early. The events key holds an array, which
            // getString turns into its JSON text before Gson parses it into CalendarEvent objects.
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            JSONObject dataJson = new JSONObject(jsonStr);
            final List<CalendarEvent> eventList = GsonUtils.fromJsonByType(dataJson.getString("events"), new TypeToken<List<CalendarEvent>>() {
            }.getType());
            // An empty or unparsable list triggers no permission request and no reply.
            if (eventList != null && eventList.size() > 0) {
                DeclarationPermissionManager.requestPermissions(context, "web_calendar"
                        , DeclarationPermissionManager.buildPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
                        new DeclarationPermissionManager.PermissionClickCallBack() {
                            @Override
                            public void onPermissionGranted() {
                                int success = 0;
                                int error = 0;
                                // Each event is added on its own and counted. For example, three
                                // events with one failed insert reply {"success":2,"error":1} to
                                // setEventToCalendarResult.
                                for (CalendarEvent event : eventList) {
                                    boolean added = CalendarReminderUtils.addCalendarEvent(context, event.title, event.start_time, event.end_time);
                                    if (added) {
                                        success++;
                                    } else {
                                        error++;
                                    }
                                }
                                if (getContentView() == null) {
                                    return;
                                }
                                // The counts are copied into effectively final locals so the
                                // lambda can capture them.
                                int finalSuccess = success;
                                int finalError = error;
                                getContentView().post(() -> reportResult(finalSuccess, finalError));
                            }

                            private void reportResult(int success, int error) {
                                // A put failure is only printed, so the reply may lack the success
                                // or error key.
                                JSONObject succObject = new JSONObject();
                                try {
                                    succObject.put("success", success);
                                    succObject.put("error", error);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                evaluateJs("javascript:setEventToCalendarResult(" + succObject + ")");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void removeEventOfCalendar(String jsonStr) {
        // Mirrors addEventToCalendar, but deletes instead: each event is matched by title,
        // start_time and end_time.
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            JSONObject dataJson = new JSONObject(jsonStr);
            final List<CalendarEvent> eventList = GsonUtils.fromJsonByType(dataJson.getString("events"), new TypeToken<List<CalendarEvent>>() {
            }.getType());
            if (eventList != null && eventList.size() > 0) {
                DeclarationPermissionManager.requestPermissions(context, "web_calendar"
                        , DeclarationPermissionManager.buildPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
                        new DeclarationPermissionManager.PermissionClickCallBack() {
                            @Override
                            public void onPermissionGranted() {
                                int success = 0;
                                int error = 0;
                                // The counts go to setRemoveEventOfCalendarResult. For example,
                                // two matched and one unmatched event give
                                // {"success":2,"error":1}.
                                for (CalendarEvent event : eventList) {
                                    boolean deleted = CalendarReminderUtils.deleteCalendarEvent(context, event.title, event.start_time, event.end_time);
                                    if (deleted) {
                                        success++;
                                    } else {
                                        error++;
                                    }
                                }
                                if (getContentView() == null) {
                                    return;
                                }
                                int finalSuccess = success;
                                int finalError = error;
                                getContentView().post(() -> reportResult(finalSuccess, finalError));
                            }

                            private void reportResult(int success, int error) {
                                JSONObject succObject = new JSONObject();
                                try {
                                    succObject.put("success", success);
                                    succObject.put("error", error);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                evaluateJs("javascript:setRemoveEventOfCalendarResult(" + succObject + ")");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field names match the page's JSON keys. The times are passed unchanged to
     * CalendarReminderUtils.
     */
    @NotProguard
    public class CalendarEvent {
        public String title;
        public long start_time;
        public long end_time;
    }

    /** Whether the page shown is the app's own, the only one given the user's info. */
    private boolean isTrustedPage() {
        // Checks the current URL of whichever view this instance wraps.
        return SystemWebviewJavascriptInterface.isTrustedPage(x5WebView != null ? x5WebView.getUrl() : webView.getUrl());
    }

    /**
     * Loading a javascript: URL runs the script in the current page. Callers post it to the view
     * so it runs on the UI thread. When neither view is set, the call does nothing.
     */
    public final void evaluateJs(String js) {
        if (x5WebView != null) {
            x5WebView.loadUrl(js);
        } else if (webView != null) {
            webView.loadUrl(js);
        }
    }

    private void closeActivity() {
        // Used by the exit dialog's confirm action.
        if (activity != null) {
            activity.finish();
        }
    }

    private void startAudioPlayback(String pic, String title, String contentBase64, Object o) throws Exception {
        // The content arrives as Base64 and is decoded to text with the platform default charset
        // before being sent as a type 1 bean. Invalid Base64 throws IllegalArgumentException,
        // which goes to the subscriber's error handler.
        if (AudioServiceInstance.INSTANCE.getAudioPlayerService() != null) {
            String content = new String(Base64.decode(contentBase64, Base64.DEFAULT));
            AudioServiceInstance.INSTANCE.getAudioPlayerService().startAudio(context, new AudioFloatBean(1, "",
                    pic, title, content));
        }
    }

    private void startAudioUrlPlayback(String pic, String title, String audioUrl, Object o) throws Exception {
        // Starts URL playback as a type 2 bean. Nothing happens when no audio player service is
        // set.
        if (AudioServiceInstance.INSTANCE.getAudioPlayerService() != null) {
            AudioServiceInstance.INSTANCE.getAudioPlayerService().startAudio(context, new AudioFloatBean(2, pic, title,
                    audioUrl));
        }
    }

    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void playAudio(String text) {
        try {
            // pic, type and title are required. Type "1" also needs content, type "2" needs
            // audioUrl, and any other type is ignored.
            JSONObject jsonObject = new JSONObject(text);
            String pic = jsonObject.getString("pic");
            String type = jsonObject.getString("type");
            String title = jsonObject.getString("title");
            if ("1".equals(type)) {//纯文本
                String content = jsonObject.getString("content");
                // Emitting one item on the main thread moves playback off the bridge thread.
                // Errors thrown while starting playback are printed by the error consumer.
                Observable.just(new Object()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(o ->
                        startAudioPlayback(pic, title, content, o), Throwable::printStackTrace);
            } else if ("2".equals(type)) {//URL
                String audioUrl = jsonObject.getString("audioUrl");
                Observable.just(new Object()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(o ->
                        startAudioUrlPlayback(pic, title, audioUrl, o), Throwable::printStackTrace);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
