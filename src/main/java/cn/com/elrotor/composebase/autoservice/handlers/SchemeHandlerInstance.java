package cn.com.elrotor.composebase.autoservice.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.common.utils.SimpleActivityLifecycleCallbacks;

/**
 * The deep-link handler: once created (after the privacy agreement) it keeps the scheme url of
 * each activity opened by a VIEW intent, for the page that handles it.
 */
public class SchemeHandlerInstance {
    private static SchemeHandlerInstance instance;
    private Uri pendingUri;

    private SchemeHandlerInstance() {
        ComposeBaseApplication.application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Intent intent = activity.getIntent();
                if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                    pendingUri = intent.getData();
                }
            }
        });
    }

    public static synchronized SchemeHandlerInstance getInstance() {
        if (instance == null) {
            instance = new SchemeHandlerInstance();
        }
        return instance;
    }
}
