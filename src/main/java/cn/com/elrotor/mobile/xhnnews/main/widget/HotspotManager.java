package cn.com.elrotor.mobile.xhnnews.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong;
import cn.com.elrotor.mobile.common.model.NewsModel;
import cn.com.elrotor.mobile.common.spi.SPIInstance;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Shows the saved activity (活动) in the news tab's hotspot view: its picture, and a tap opens its
 * page. Without an activity (or without its picture) the view is hidden.
 */
public class HotspotManager {
    private final Context context;
    private final HotspotSmallView view;

    public HotspotManager(Context context, HotspotSmallView view) {
        this.context = context;
        this.view = view;
    }

    public void refresh() {
        final Huodong huodong = new NewsModel(context).getHuodong();
        if (huodong == null || TextUtils.isEmpty(huodong.pic)) {
            view.setVisibility(View.GONE);
            view.setOnClickListener(null);
            return;
        }
        view.setVisibility(View.VISIBLE);
        CommonTools.loadImage(context, huodong.pic, view, R.drawable.default_pic, R.drawable.default_pic);
        view.setOnClickListener(v -> SPIInstance.INSTANCE.getUmengService().openWebPage(context, huodong.url, huodong.title, "", huodong.pic, 0, ""));
    }
}
