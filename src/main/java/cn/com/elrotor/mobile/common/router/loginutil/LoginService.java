/*
 * ARouter provider contract for login work. It starts the login flow with a Bundle, supplies a
 * login Fragment, and loads avatar images into an ImageView from a default resource, a URL or a
 * resource id.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginService extends IProvider {

    void startLogin(Context context, Bundle bundle);

    /**
     * setDefaultOnError decides whether defaultResourceId is shown when loading fails.
     */
    void loadAvatar(Context context, ImageView avatar, int defaultResourceId, boolean setDefaultOnError);

    Fragment getLoginFragment(Context context);

    void loadAvatarUrl(Context context, ImageView avatar, String imgUrl);

    void loadAvatarResource(Context context, ImageView avatar, int resourceId, int defaultResourceId);
}
