package cn.com.elrotor.mobile.common.spi.appupdate;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.common.beans.AppConfigData;

/** Checks for a newer version of the app from the app config and offers it. */
public interface UpdateAppService {
    void checkUpdate(AppCompatActivity activity, AppConfigData appConfig, boolean autoUpdate, boolean showNoUpdateTip, boolean fromUser);
}
