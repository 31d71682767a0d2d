/*
 * Helpers that load skin images through Glide or CommonTools into a view's background or an
 * ImageView. A defaultId or resId of -1 means none, and each helper returns immediately when the
 * view is null.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ChangeSkinUtil {
    /**
     * 描述：更换皮肤*
     */
    //加载draw或color
    public static void loadSkinBackgroundRes(Context context, final View view, int resId, int defaultId) {
        if (view == null) {
            return;
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // Placeholder and error drawables are applied only when defaultId is not -1.
        if (defaultId != -1) {
            options.placeholder(defaultId);
        }
        if (defaultId != -1) {
            options.error(defaultId);
        }
        // A custom target receives only the ready drawable and sets it as the background; the view
        // is not passed as Glide's target.
        Glide.with(context).asDrawable().load(resId).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    /**
     * 加载网络图片
     */
    public static void loadSkinBackground(Context context, final View view, String url, int defaultId) {
        if (view == null) {
            return;
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        if (defaultId != -1) {
            options.placeholder(defaultId);
        }
        if (defaultId != -1) {
            options.error(defaultId);
        }
        // Same flow as loadSkinBackgroundRes, except the source is a URL string rather than a
        // resource id.
        Glide.with(context).asDrawable().load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    /**
     * 更换网络图片
     */
    public static void loadSkinImage(Context context,final ImageView view, String url, int defaultId){
        if (view == null) {
            return;
        }
        // For an empty or null URL nothing loads and the ImageView keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(url)) {
            CommonTools.loadImage(context, url, view, -1, defaultId);
        }
    }

    public static void loadSkinImageRes(Context context,final  ImageView view,int resId){
        if (view == null) {
            return;
        }
        // -1 skips loading and leaves the current image in place.
        if(resId!=-1) {
            Glide.with(context).load(resId).into(view);
        }
    }
}
