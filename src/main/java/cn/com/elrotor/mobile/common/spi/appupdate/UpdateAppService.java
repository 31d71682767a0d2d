package cn.com.elrotor.mobile.common.spi.appupdate;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.common.beans.AppConfigData;

/** Checks for a newer version of the app from the app config's update info and offers it. */
public interface UpdateAppService {
    void checkUpdate(AppCompatActivity activity, AppConfigData.Update updateInfo, boolean autoUpdate, boolean showNoUpdateTip, boolean fromUser);
}
