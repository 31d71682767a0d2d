package cn.com.elrotor.mobile.common.router.imagebrowser;

import android.content.Intent;

import com.google.auto.service.AutoService;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/** Opens the picture screen with the caller's extras; the intent comes without a screen, so from the application. */
@AutoService(IImageBrowserService.class)
public class ImageBrowserService implements IImageBrowserService {
    @Override
    public void openImageBrowser(Intent intent) {
        intent.setClass(BaseApplication.INSTANCE, ImageBrowserActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.INSTANCE.startActivity(intent);
    }
}
