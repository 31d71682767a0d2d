package cn.com.elrotor.mobile.common.spi.appupdate;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.auto.service.AutoService;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.common.beans.AppConfigData;

/**
 * The update check against the newest version the app config names. A newer one than the running
 * app is offered in a prompt, or with auto update opened at once: its package goes to whatever app
 * views the url. Otherwise (or with none known yet) the user hears, if asked to, that this is the
 * newest version. A check the user asked for is answered like any other.
 */
@AutoService(UpdateAppService.class)
public class UpdateAppServiceImpl implements UpdateAppService {
    @Override
    public void checkUpdate(AppCompatActivity activity, AppConfigData.Update update, boolean autoUpdate, boolean showNoUpdateTip, boolean fromUser) {
        if (update == null || update.getVersionCode() == null || update.getVersionCode() <= Tools.getVersionCode()
                || TextUtils.isEmpty(update.getUrl())) {
            if (showNoUpdateTip) {
                MyToast.show(activity, "已是最新版本");
            }
            return;
        }
        if (autoUpdate) {
            download(activity, update.getUrl());
            return;
        }
        String description = TextUtils.isEmpty(update.getDescription()) ? "是否更新？" : update.getDescription();
        CommonDialog.Companion.showConfirmDialog(activity, "发现新版本 " + update.getVersionName(), description,
                "以后再说", "立即更新", () -> download(activity, update.getUrl()));
    }

    private void download(AppCompatActivity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
