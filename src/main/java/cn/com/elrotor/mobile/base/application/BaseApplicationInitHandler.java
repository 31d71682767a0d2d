/*
 * Registered through AutoService as an application init handler. When privacy consent arrives with
 * the permanent flag, it calls SchemeHandlerInstance.getInstance() during startup. The denied
 * callback and the unconditional callback do nothing.
 */
package cn.com.elrotor.mobile.base.application;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.IApplicationInitHandler;
import cn.com.elrotor.composebase.autoservice.handlers.SchemeHandlerInstance;

import com.google.auto.service.AutoService;

@AutoService(IApplicationInitHandler.class)
public class BaseApplicationInitHandler implements IApplicationInitHandler {
    @Override
    public void onApplicationInitWithPrivacyAgreed(ComposeBaseApplication composeBaseApplication, boolean agreedForeverFlag) {
        // When agreedForeverFlag is false, nothing is obtained here.
        if (agreedForeverFlag) {
            SchemeHandlerInstance.getInstance();
        }
    }

    @Override
    public void onApplicationInitWithPrivacyDenied(ComposeBaseApplication composeBaseApplication) {

    }

    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(ComposeBaseApplication composeBaseApplication) {

    }


}
