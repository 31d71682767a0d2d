/*
 * A UMShareListener that reports one share's outcome. Success, failure and cancel each show a
 * toast and pass 1 or 0 to tellPage. Success also logs a share_success event with the url and
 * platform.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;
import android.util.Pair;

import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The result of a share of the given url: a toast, a statistics event on success, and the page's
 * setShareResult when the share came from a web page.
 */
public class ShareCallback implements UMShareListener {
    /**
     * Used only in the statistics event; SharePicPopupView passes a title here.
     */
    private final String url;

    public ShareCallback(String url) {
        this.url = url;
    }

    /**
     * Nothing is shown when the share starts.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        MyToast.show(BaseApplication.INSTANCE, "分享成功");
        Monitor.getInstance().onEvent("share_success", Monitor.buildParams(new Pair<>("url", url), new Pair<>("platform", String.valueOf(platform))));
        // 1 for success; onError and onCancel both send 0.
        tellPage(1);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        MyToast.show(BaseApplication.INSTANCE, "分享失败");
        tellPage(0);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        MyToast.show(BaseApplication.INSTANCE, "分享已取消");
        tellPage(0);
    }

    /**
     * The page is looked up when the callback arrives, so it is reached only if a WebPageActivity
     * is in the foreground at that moment. That activity need not be the one that started the
     * share.
     */
    private void tellPage(int success) {
        Activity activity = ForegroundManager.getInstance().getCurrentActivity();
        if (activity instanceof WebPageActivity) {
            ((WebPageActivity) activity).sendShareResult(success);
        }
    }
}
