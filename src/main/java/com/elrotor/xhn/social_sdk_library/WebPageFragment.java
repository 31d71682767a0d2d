/*
 * A fragment that loads its url argument into an X5WebView whose page script can call the JSObject
 * bridge as vmobile. It shows loading until the page finishes, and an error view when loading
 * fails or the url is empty. init wires the view, bridge and clients before the first load.
 * WebPageActivity reaches the bridge through the public jsObject.
 */
package com.elrotor.xhn.social_sdk_library;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.tencent.smtt.sdk.WebView;

/** The page of the "url" argument in a web view, with the JavaScript bridge "vmobile". */
public class WebPageFragment extends BaseMvpFragment<BasePresenter<?>> {
    public X5WebView webView;
    public JSObject jsObject;
    /**
     * Starts empty, so a missing argument ends in the error view instead of a load.
     */
    public String url = "";

    @Override
    public int setContentView() {
        return R.layout.fragment_web_page;
    }

    @Override
    public void init() {
        webView = findViewById(R.id.webView);
        jsObject = new JSObject(webView);
        // The bridge is added before loadUrl, so the first page already sees it.
        webView.addJavascriptInterface(jsObject, "vmobile");
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The parent client runs first, so X5WebView's own handling is kept.
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError(true, description);
            }
        });
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, false));
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url", "");
        }
        // The error view's retry runs loadUrl again with the same url.
        initTips(webView, this::loadUrl);
        showLoading(true);
        loadUrl();
    }

    private void loadUrl() {
        // An empty url shows the error view and starts no load.
        if (TextUtils.isEmpty(url)) {
            showError(true);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        // Any audio recording the page started is paused when the fragment leaves the screen.
        jsObject.pauseAudioRecording();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The null check and the null assignment keep the recorder and web view from being torn
        // down twice.
        if (webView != null) {
            jsObject.destroyAudioRecorder();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
