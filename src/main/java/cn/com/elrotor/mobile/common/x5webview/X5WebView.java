/*
 * Wraps the X5 WebView with one fixed set of settings, a custom user-agent prefix and a download
 * prompt, and offers an optional console panel pinned to the bottom of the view. MyWebViewClient
 * keeps loadState in step with page start and finish, and sends URL overrides through
 * handleUrlOverride, which tries scheme handling and then the MIME-based download check. Anything
 * left that is not http, https or javascript is cancelled. onPause and onResume read loadState, so
 * a page paused mid-load is reloaded once on resume. MyWebChromeClient owns the console panel,
 * inflating it into the WebView when enabled and appending each console message to a buffer shown
 * in a TextView.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.common.R;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 基于X5内核的WebView：统一配置WebSettings、UA和下载提示，
 * 并可通过 {@link MyWebChromeClient} 在页面底部显示console日志。
 */

public class X5WebView extends WebView {

    public static final String TAG = "X5WebView";

    /**
     * Base64 text that buildUserAgent decodes on every call, so changing it changes the start of
     * every user agent built afterwards.
     */
    public static String encodedUaPrefix = "eGhu";

    public int loadState = 0;  // 0-尚未开始载入  1-载入中  2-载入完成
    /**
     * Set by onPause when a load is interrupted and cleared by onResume before it reloads, so one
     * pause causes at most one reload.
     */
    public boolean reloadOnResume = false;

    /**
     * shouldOverrideUrlLoading calls into the stored webView, so the constructor argument must be
     * a real X5WebView for URL overrides to work.
     */
    public static class MyWebViewClient extends WebViewClient {
        public X5WebView webView = null;

        public MyWebViewClient(X5WebView webView) {
            this.webView = webView;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (this.webView != null) {
                X5WebView.setLoadState(this.webView, 2);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            if (this.webView != null) {
                X5WebView.setLoadState(this.webView, 1);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // handleUrlOverride also returns true for an empty URL, so an empty URL never loads.
            if (webView.handleUrlOverride(url)) {
                //处理scheme跳转
                return true;
            }

            // Returning true cancels the load, so any scheme that SchemeUtil did not take and that
            // is not http, https or javascript is dropped without loading.
            if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript"))) {
                return true;
            }
            //处理靠下载就能打开的资源
            if (webView.shouldHandleDownload(url)) {
                return true;
            }
            // false lets the WebView load the http or https page itself.
            return false;
        }
    }

    public static class MyWebChromeClient extends WebChromeClient {
        /**
         * Handler() binds to the looper of the thread that builds the client, so scrollToBottom's
         * runnables run there; the console views must be touched on the UI thread.
         */
        public Handler handler = new Handler();
        public X5WebView webView = null;
        /**
         * Each client keeps its own console panel (in its own WebView), buffer and on/off flag.
         */
        public boolean showConsoleLog;
        public ScrollView consoleScrollView;
        public View consoleView;
        public StringBuffer logBuffer;
        public TextView logView;
        public Button clearButton;
        public Button toggleButton;

        public MyWebChromeClient(X5WebView webView, boolean showConsoleLog) {
            this.webView = webView;
            setConsoleLogEnabled(showConsoleLog);
            // setWebContentsDebuggingEnabled is called on the class, not on this webView, so each
            // new client overwrites the setting left by the one before; debug builds always turn
            // it on.
            if( BaseApplication.INSTANCE.isDebug() || showConsoleLog) {
                WebView.setWebContentsDebuggingEnabled(true);
            }else {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        }

        /**
         * Enabling builds the panel once and adds it to the WebView. Disabling removes it and
         * drops the buffer and text view, so a later enable inflates a fresh panel with an empty
         * log.
         */
        public void setConsoleLogEnabled(boolean isShowConsoleLog) {
            showConsoleLog = isShowConsoleLog;

            if (showConsoleLog) {
                // Only one panel can exist while logging is on; a second enable call on this
                // client is a no-op.
                if (consoleView != null) {
                    return;
                }
                logBuffer = new StringBuffer();
                consoleView = LayoutInflater.from(webView.getContext()).inflate(R.layout.view_webview_console, webView, false);
                logView = consoleView.findViewById(R.id.tv_console_log);
                // 使TextView可滚动
                logView.setMovementMethod(ScrollingMovementMethod.getInstance());

                consoleScrollView = consoleView.findViewById(R.id.scrollView);
                toggleButton = consoleView.findViewById(R.id.btn_close_open);
                clearButton = consoleView.findViewById(R.id.btn_clean);

                // The panel spans the full width at height R.dimen.x200 and sits at the bottom
                // through Gravity.BOTTOM; toggleButton later edits this same params object.
                FrameLayout.LayoutParams consoleViewLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webView.getContext().getResources().getDimensionPixelOffset(R.dimen.x200));
                consoleViewLayout.gravity = Gravity.BOTTOM;
                webView.addView(consoleView, consoleViewLayout);
                // 添加观察者以监听 TextView 的内容变化
                logView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each setText from onConsoleMessage or the clear button fires this,
                        // keeping the newest line in view.
                        scrollToBottom(consoleScrollView, logView);
                    }
                });

                toggleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collapsing hides the scroll area and sets the panel height to
                        // R.dimen.x40; expanding shows it again at R.dimen.x200.
                        if (consoleScrollView.getVisibility() == View.GONE) {
                            consoleScrollView.setVisibility(View.VISIBLE);
                            consoleViewLayout.height = webView.getContext().getResources().getDimensionPixelOffset(R.dimen.x200);
                            toggleButton.setText("收起");
                        } else {
                            consoleScrollView.setVisibility(View.GONE);
                            consoleViewLayout.height = webView.getContext().getResources().getDimensionPixelOffset(R.dimen.x40);
                            toggleButton.setText("打开");
                        }
                    }
                });

                clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new buffer replaces the old one. onConsoleMessage reads the field,
                        // so later messages go into the new buffer.
                        logBuffer = new StringBuffer();
                        logView.setText(logBuffer);
                    }
                });
            } else {
                // consoleScrollView and the two buttons keep their old references; only
                // consoleView and the fields onConsoleMessage uses are cleared.
                if (consoleView != null) {
                    webView.removeView(consoleView);
                }
                consoleView = null;
                logBuffer = null;
                logView = null;
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Each message becomes one line; for example, level ERROR with text "boom" gives
            // "[ERROR] boom". The whole buffer is set again, so the TextView shows the full log
            // since the last clear.
            if (showConsoleLog) {
                logBuffer.append(String.format("[%s] %s\n", consoleMessage.messageLevel(), consoleMessage.message()));
                logView.setText(logBuffer);
            }
            // Whatever the panel state, the message still goes to the base class, which decides
            // the return value.
            return super.onConsoleMessage(consoleMessage);
        }

        public static X5WebView getWebView(MyWebChromeClient client) {
            return client.webView;
        }

        public static void callScrollToBottom(MyWebChromeClient client, ScrollView scrollView, View view) {
            client.scrollToBottom(scrollView, view);
        }

        public Button getToggleButton() {
            return toggleButton;
        }

        public ScrollView getConsoleScrollView() {
            return consoleScrollView;
        }

        public StringBuffer getLogBuffer() {
            return logBuffer;
        }

        public TextView getLogView() {
            return logView;
        }

        public void setLogBuffer(StringBuffer buffer) {
            logBuffer = buffer;
        }

        /**
         * Posted, so it runs after the current callback returns instead of inside the text change.
         * The offset is content height minus viewport height, floored at zero: a 900px log in a
         * 300px scroll view scrolls to 600, while a 100px log gives -200 and stays at 0.
         */
        public final void scrollToBottom(final ScrollView scrollView, final View view) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollView != null && view != null) {
                        int offset = view.getMeasuredHeight() - scrollView.getMeasuredHeight();
                        if (offset < 0) {
                            offset = 0;
                        }
                        scrollView.scrollTo(0, offset);
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super_onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 忽略内核处理触摸事件时抛出的参数异常
        try {
            return super_onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }


    /**
     * Set to this by the two-argument constructor only; stays null when the one-argument
     * constructor is used.
     */
    public X5WebView selfView = null;

    /**
     * Unlike the two-argument constructor, this one installs no WebViewClient, applies no settings
     * and leaves context null; it only sets the background color.
     */
    public X5WebView(Context context) {
        super(context);
        setBackgroundColor(85621);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this client loadState never leaves 0, because setLoadState is only called from
        // MyWebViewClient.
        setWebViewClient(new MyWebViewClient(this));
        selfView = this;

        // The field keeps the caller's context, while settings get a context built from a blank
        // Configuration, the same kind createConfigContext returns.
        this.context = context;
        Configuration configuration = new Configuration();
        Context configurationContext = context.createConfigurationContext(configuration);
        configureSettings(configurationContext);
        // Zero is fully transparent, so whatever is behind the view shows until the page paints.
        setBackgroundColor(0);
        getView().setClickable(true);

    }

    /**
     * If the page is still loading (state 1) when paused, it is flagged to restart. A finished
     * page (state 2) or one never started (state 0) is left as is.
     */
    @Override
    public void onPause() {
        Logcat.D(TAG,"onPause-------" + getUrl());
        super.onPause();
        // 载入中被暂停时，恢复后重新加载
        if (loadState == 1)
            reloadOnResume = true;

    }

    @Override
    public void onResume() {
        Logcat.D(TAG,"onResume-------" + getUrl());
        super.onResume();
        if (reloadOnResume) {
            reloadOnResume = false;
            reload();
        }
    }

    /**
     * Caller's context from the two-argument constructor. configureSettings' parameter of the same
     * name shadows it, so the download toasts use the parameter instead.
     */
    public Context context = null;

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureSettings(final Context context) {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportMultipleWindows(false);

        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE lifts any size limit on the app cache.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        String appCacheDir = context.getDir("appcache", 0).getPath();
        String databaseDir = context.getDir("databases", 0).getPath();
        String geoLocationDir = context.getDir("geolocation", 0).getPath();

        webSetting.setAppCachePath(appCacheDir);
        webSetting.setDatabasePath(databaseDir);
        webSetting.setGeolocationDatabasePath(geoLocationDir);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // The custom prefix goes in front of the default user agent, which stays intact at the
        // end.
        webSetting.setUserAgentString(buildUserAgent(Tools.getVersion()) + webSetting.getUserAgentString());

        // The platform constant is passed to the X5 settings, so a secure page may load some
        // insecure content.
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        // Only turns debugging on; a MyWebChromeClient created later can still turn it off.
        if (BaseApplication.INSTANCE.isDebug()) {
            setWebContentsDebuggingEnabled(true);
        }

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Logcat.D("url: " + url);
                // The dialog needs the view's own (window) context; the configuration context has no window.
                new AlertDialog.Builder(getContext()).setTitle("是否下载？")
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // context here is the final parameter, the configuration context,
                                // not the field.
                                MyToast.show(context, "马上开始下载...");
                            }
                        }).setNegativeButton("不",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MyToast.show(context, "取消下载");
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Dismissing the dialog without a button gets the same toast as tapping 不.
                        MyToast.show(context, "取消下载");
                    }
                }).show();
            }
        });

    }

    /**
     * Joins the decoded text, a dash, an optional "cloud-" plus key plus dash, the version and a
     * closing dash. With key abc, version 3.1 and sIsXinhunan false, the part after the decoded
     * text is "-cloud-abc-3.1-". With an empty key or sIsXinhunan true, it is "-3.1-".
     */
    public static String buildUserAgent(String version) {
        return new String(Base64.decode(encodedUaPrefix, Base64.DEFAULT)) + "-"
                + (!TextUtils.isEmpty(BaseApplication.INSTANCE.getResources().getString(R.string.app_ua_key)) && !BaseApplication.sIsXinhunan
                ? "cloud" + "-"
                + BaseApplication.INSTANCE.getResources().getString(R.string.app_ua_key) + "-"
                : "")
                + version
                + "-"
                ;
    }

    /**
     * 是否是下载文件
     */
    public boolean shouldHandleDownload(String url) {
        // Only http and https URLs are checked, and the type comes from the URL's file extension
        // alone, not from any server response.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            String fileExtension = null;
            String mimeType = null;

            fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
            mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileExtension);
            Logcat.D(TAG, "fileExtension：" + fileExtension);
            Logcat.D(TAG, "mimeType：" + mimeType);

            if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("application/")){
                // With an activity in front the user must confirm leaving the app; with none the
                // URL goes straight to the external browser.
                if (ForegroundManager.getInstance().getCurrentActivity() != null){
                    CommonDialog.Companion.showConfirmDialog(
                            ForegroundManager.getInstance().getCurrentActivity(),
                            "提示",
                            "即将离开"+ComposeBaseApplication.sAppName+"，在浏览器打开",
                            "取消",
                            "允许",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    openUrlExternally(X5WebView.this, url);
                                }
                            }
                    );
                } else {
                    openInBrowser(url);
                }

                // true is returned as soon as the dialog is shown, before the user answers, so the
                // WebView never loads the file itself.
                return true;
            }
        }
        return false;
    }

    public final void openInBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Started from the application context, which is not an Activity, so Android requires
            // the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.INSTANCE.startActivity(intent);
        } catch (Exception e) {
            // Failures, such as no app able to view the URL, are printed and swallowed, leaving
            // the user where they were.
            e.printStackTrace();
        }
    }

    /**
     * 是否能处理 intent scheme
     */
    public boolean handleUrlOverride(String url) {
        // An empty or null URL counts as handled, so the caller cancels the load.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        //处理scheme跳转
        if (SchemeUtil.handleSchemeUrl(url)) {
            return true;
        }

        if (shouldHandleDownload(url)) {
            return true;
        }

        return false;
    }

    /**
     * MyWebViewClient calls this with 1 on page start and 2 on page finish; onPause reads the
     * value.
     */
    public static void setLoadState(X5WebView view, int loadState) {
        view.loadState = loadState;
    }

    public static void openUrlExternally(X5WebView view, String url) {
        view.openInBrowser(url);
    }

    /**
     * Gives the same blank-Configuration context that the two-argument constructor builds inline.
     */
    public static Context createConfigContext(Context context) {
        Configuration configuration = new Configuration();
        return context.createConfigurationContext(configuration);
    }
}
