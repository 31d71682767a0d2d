/*
 * Registered through AutoService as the IZhengWuService implementation. It opens the complaint
 * screen for a given column and title.
 */
package cn.com.elrotor.mobile.zhengwu;

import android.content.Intent;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.IZhengWuService;
import cn.com.elrotor.mobile.zhengwu.tousu.TouSuBaoLiaoActivity;

import com.google.auto.service.AutoService;

/** The government services the other areas reach through SPIInstance. */
@AutoService(IZhengWuService.class)
public class ZhengWuService implements IZhengWuService {
    @Override
    public void startTouSuBaoLiaoActivity(String columnId, String title) {
        // The application context is used here because no activity is at hand. Starting an
        // activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(BaseApplication.INSTANCE, TouSuBaoLiaoActivity.class)
                .putExtra(TouSuBaoLiaoActivity.EXTRA_COLUMN_ID, columnId)
                .putExtra(TouSuBaoLiaoActivity.EXTRA_TITLE, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.INSTANCE.startActivity(intent);
    }
}
