package cn.com.elrotor.mobile.common;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.IApplicationInitHandler;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import com.google.auto.service.AutoService;

/**
 * Once the privacy agreement is given: loads the app info (points, privacy-policy version), which
 * then refreshes on every return to the foreground, and starts the clipboard promotion-code check.
 */
@AutoService(IApplicationInitHandler.class)
public class CommonInitHandler implements IApplicationInitHandler {
    @Override
    public void onApplicationInitWithPrivacyAgreed(ComposeBaseApplication composeBaseApplication, boolean agreedForeverFlag) {
        AppInfoManager.INSTANCE.refresh();
        TuiGuangManager.INSTANCE.register();
    }

    @Override
    public void onApplicationInitWithPrivacyDenied(ComposeBaseApplication composeBaseApplication) {
    }

    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(ComposeBaseApplication composeBaseApplication) {
    }
}
