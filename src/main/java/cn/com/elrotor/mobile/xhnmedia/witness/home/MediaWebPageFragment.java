/*
 * Shows a web page in an X5 web view inside a pull-to-refresh layout, loading the URL passed in
 * the fragment arguments. init wires things in a set order: find the web view, set up the refresh
 * layout and web client, read the arguments and register the tips retry, then load. A pull, a tips
 * retry and the first load all go through loadPageUrl, and each finished page ends the pull
 * spinner. Hide/show changes and visibility hints pause or resume the web view along with the
 * fragment.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class MediaWebPageFragment extends BaseMvpFragment {

    public String url;
    public SmartRefreshLayout refreshLayout;
    public X5WebView webView;

    /**
     * Must run after setupViews, because initTips is given refreshLayout, which is only assigned
     * there. A missing "url" key gives an empty string, which loadPageUrl treats as nothing to
     * load.
     */
    public final void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url", "");

            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadPageUrl();
                }
            });
        }
    }

    public final void setupViews() {
        refreshLayout = contentView.findViewById(R.id.web_page_smartLayout);
        // Load-more is off because a single page has nothing to append; a pull just reloads the
        // same URL.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefreshLayout);

        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView,
                                                    final String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(final WebView webView,
                                       final String url) {
                super.onPageFinished(webView, url);
                // Ends the pull spinner whether the page came from a pull, a retry or the first
                // load.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(final WebView webView,
                                        final int errorCode, final String description, final String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * Shared by the first load, pull-to-refresh and the tips retry; a null or empty url loads
     * nothing.
     */
    public final void loadPageUrl() {
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }

    @Override
    public void init() {
        // The web view must be found before setupViews, which sets its client on it.
        webView = (X5WebView) findViewById(R.id.webView);
        setupViews();
        loadArguments();
        loadPageUrl();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_media_web_page;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // 不在最前端显示 相当于调用了onPause();
        if (hidden) {
            onPause();
        }
        // 重新显示到最前端中
        else {
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before init has found the web view, hence the null check.
        if (webView != null) {
            if (isVisibleToUser) {
                webView.onResume();
            } else {
                webView.onPause();
            }
        }
    }

    private void onRefreshLayout(RefreshLayout refreshLayout) {
        loadPageUrl();
    }
}
