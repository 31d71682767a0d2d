/*
 * Reads the activity (Huodong) data that the news home saved in shared preferences.
 */
package cn.com.elrotor.mobile.common.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong;

/**
 * 新闻首页的数据
 */
public class NewsModel {
    public NewsModel(Context context) {
    }

    /** 保存的活动数据，没有时为 null */
    public Huodong getHuodong() {
        String json = SharedPreferencesTools.getHuodong();
        // Null or empty saved json gives null; any other text is parsed by Gson into a Huodong.
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, Huodong.class);
    }
}
