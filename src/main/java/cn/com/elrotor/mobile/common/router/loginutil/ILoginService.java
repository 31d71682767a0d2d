package cn.com.elrotor.mobile.common.router.loginutil;

import android.app.Activity;
import android.content.Context;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;

/**
 * 登录相关
 */
public interface ILoginService {
    /**
     * 打开登录，结果以 requestCode 返回给 activity
     */
    void toLogin(Activity activity, boolean finishOnBack, int requestCode);

    /**
     * 打开第三方账号绑定
     */
    void openThirdPartBind(Activity activity, int requestCode);

    /**
     * 刷新用户信息
     */
    void requestUserInfo(Context context, MvvmNetworkObserver observer);

    /**
     * 字号设置
     */
    void showFontSizeSetting(Context context);
}
