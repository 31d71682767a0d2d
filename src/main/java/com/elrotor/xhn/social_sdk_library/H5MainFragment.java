/*
 * Shows a web page named in the fragment arguments inside an X5WebView, with an action bar,
 * pull-to-refresh and a JavaScript bridge. init builds the views first, then reads the title and
 * url, shows loading and loads the page; pull-to-refresh and the retry tip both reload through
 * loadUrl. The web client ends loading and refresh when a page finishes and shows the error view
 * on failure. The chrome client filters confirm dialogs and limits geolocation to the page's own
 * origin. Pause, resume and hiding are forwarded to the web view, and onDestroy tears it down.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

public class H5MainFragment extends BaseMvpFragment<BasePresenter<?>> {
    public String url;
    public String title;

    public X5WebView webView;
    public SmartRefreshLayout refreshLayout;
    public ActionBar actionBar;

    @Override
    public int setContentView() {
        return R.layout.fragment_h5_main;
    }

    /**
     * Order matters: loadArguments passes refreshLayout to initTips, so initRefreshLayout must run
     * first, and loadUrl needs the url that loadArguments sets.
     */
    @Override
    public void init() {
        initActionBar();
        initWebView();
        initRefreshLayout();
        loadArguments();
        showLoading(true);
        loadUrl();
    }

    /**
     * Missing keys default to "". Without an arguments Bundle, url stays null and loadUrl shows
     * the error view.
     */
    public final void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.title = bundle.getString("title", "");
            url = bundle.getString("url", "");
            initTips(refreshLayout, () -> reloadPage());
        }
    }

    public final void initRefreshLayout() {
        refreshLayout = findViewById(R.id.web_page_smartLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Only pull-down refresh is used; load more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::reloadOnRefresh);
    }

    /**
     * Picks the action bar config by the sIsXinhunan flag and inserts the bar at index 0 of
     * rootview, above the content. The title is read from getArguments() directly, so this expects
     * an arguments Bundle to be present.
     */
    public final void initActionBar() {
        ActionBarParams actionBarParams = new ActionBarParams();
        if (BaseApplication.sIsXinhunan) {
            actionBarParams.configArrayRes = R.array.action_bar_config_for_other_tabs_xhn;
        } else {
            actionBarParams.configArrayRes = R.array.action_bar_config_for_other_tabs;
        }
        actionBarParams.title = getArguments().getString("title");

        if (getResources().getBoolean(R.bool.is_show_other_topbar_bg)) {
            actionBarParams.backgroundRes = R.drawable.other_topbar_bg;
        }
        actionBar = new ActionBar(getContext(), actionBarParams);
        ((LinearLayout) contentView.findViewById(R.id.rootview)).addView(actionBar, 0);
    }

    public final void initWebView() {
        webView = findViewById(R.id.webView);

        JSObject jsObject = new JSObject(webView);
        // Page scripts reach the methods JSObject exposes under the name vmobile.
        webView.addJavascriptInterface(jsObject, "vmobile");

        // Downloads are not handled in the page; every download request goes to openDownloadUrl.
        webView.setDownloadListener((String url, String userAgent, String contentDisposition, String mimetype, long contentLength) -> openDownloadUrl(url, userAgent, contentDisposition, mimetype, contentLength));

        // Media autoplay without a user gesture is enabled only when getX5WebViewExtension()
        // returns null.
        if (webView.getX5WebViewExtension() == null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both the initial loading indicator and any pull-to-refresh spinner end here.
                hideLoading();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError(true, description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        setupChromeClient(false);

        // Creates the cookie sync manager before syncing; onDestroy stops it.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();

    }

    private void reloadPage() {
        loadUrl();
    }

    /**
     * Pull-to-refresh loads the stored url again rather than reloading whatever page the web view
     * is on now.
     */
    private void reloadOnRefresh(RefreshLayout refreshLayout) {
        loadUrl();
    }

    /**
     * An empty or null url shows the error view instead of loading.
     */
    public final void loadUrl() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            showError(true);
        }
    }

    /**
     * autoPlayVideo is forwarded to the base chrome client; init passes false.
     */
    public final void setupChromeClient(boolean autoPlayVideo) {
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, autoPlayVideo) {
            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                // For confirm messages containing "安装最新", returning true skips the default confirm
                // handling; the page is answered as if cancelled, so its confirm returns false.
                if (message.contains("安装最新")) {
                    jsResult.cancel();
                    return true;
                }

                return super.onJsConfirm(webView, url, message, jsResult);

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Geolocation is granted only to the page's own scheme and host, and retain is
                // false, so the answer is not remembered (the default would grant and remember any).
                callback.invoke(origin, H5MainFragment.this.isPageOrigin(origin), false);
            }
        });
    }

    private boolean isPageOrigin(String origin) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(origin)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri requester = Uri.parse(origin);
        String pageHost = page.getHost();
        String pageScheme = page.getScheme();
        return pageHost != null && pageHost.equalsIgnoreCase(requester.getHost())
                && pageScheme != null && pageScheme.equalsIgnoreCase(requester.getScheme());
    }

    /**
     * Downloads go to whatever app handles ACTION_VIEW for the url; with none, nothing opens.
     */
    private void openDownloadUrl(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // startActivity throws ActivityNotFoundException when no app can view the url; it is
        // caught and logged so the fragment keeps running.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the page, detaches child views and the client, and stops cookie sync before
        // destroying the view and calling super.onDestroy. The cookie call is wrapped so that a
        // failure there still lets destroy run.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.setWebViewClient(null);
            try {
                CookieSyncManager.getInstance().stopSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.destroy();
            // Nulling the field makes the null check skip any second teardown.
            webView = null;
        }
        super.onDestroy();
        unBindRxBus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logcat.D("H5MainFragment", "onHiddenChanged-------" + title + "---------" + hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        Logcat.D("H5MainFragment", "onPause-------" + title);
        webView.onPause();

        super.onPause();
    }

    @Override
    public void onResume() {
        Logcat.D("H5MainFragment", "onResume-------" + title);
        webView.onResume();

        super.onResume();
    }
}
