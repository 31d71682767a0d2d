/*
 * Registers through AutoService as an IApplicationInitHandler; only the privacy-agreed callback
 * acts, refreshing the shared AppConfigInstance without regard to agreedForeverFlag, while the
 * denied and the always-run callbacks do nothing, so this handler fetches no config when privacy
 * is denied.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.IApplicationInitHandler;

import com.google.auto.service.AutoService;

/** Loads the app config once the privacy agreement is given. */
@AutoService(IApplicationInitHandler.class)
public class AppConfigInitHandler implements IApplicationInitHandler {
    @Override
    public void onApplicationInitWithPrivacyAgreed(ComposeBaseApplication composeBaseApplication, boolean agreedForeverFlag) {
        AppConfigInstance.instance.refresh();
    }

    @Override
    public void onApplicationInitWithPrivacyDenied(ComposeBaseApplication composeBaseApplication) {
    }

    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(ComposeBaseApplication composeBaseApplication) {
    }
}
