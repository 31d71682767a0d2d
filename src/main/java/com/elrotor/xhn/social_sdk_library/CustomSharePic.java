/*
 * Opens a poster-style picture-share popup built from a View, a Bitmap or both, with an optional
 * title and description. Each static helper rejects a missing view or bitmap with a long toast.
 * Otherwise it builds an instance, sets the text fields and calls showPopup, which wraps the data
 * in a SharePicPopupView shown through XPopup.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;

/**
 * 分享弹出海报框
 */

public class CustomSharePic{

    public View view;
    public Bitmap bitmap;
    public String title, description;

    public static void shareView(Context context, View view) {
        if (view == null) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        new CustomSharePic(view).showPopup(context);
    }

    public static void shareViewWithText(Context context, View view, String title, String description) {
        if (view == null) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        CustomSharePic customSharePic = new CustomSharePic(view);
        customSharePic.description = description;
        customSharePic.title = title;
        customSharePic.showPopup(context);
    }

    /**
     * Only the view is checked here; the bitmap may be null and is passed through as is.
     */
    public static void shareViewWithBitmap(Context context, View view, Bitmap bitmap, String title, String description) {
        if (view == null) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        CustomSharePic customSharePic = new CustomSharePic(view, bitmap);
        customSharePic.description = description;
        customSharePic.title = title;
        customSharePic.showPopup(context);
    }

    public static void shareBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        new CustomSharePic(bitmap).showPopup(context);
    }

    /**
     * Entry point used by CustomShare once Glide delivers an image.
     */
    public static void shareBitmapWithText(Context context, Bitmap bitmap, String title, String description) {
        if (bitmap == null) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        CustomSharePic customSharePic = new CustomSharePic(bitmap);
        customSharePic.description = description;
        customSharePic.title = title;
        customSharePic.showPopup(context);
    }


    public CustomSharePic(View view){
        this.view = view;
        this.bitmap = null;
    }

    public CustomSharePic(View view, Bitmap bitmap){
        this.view = view;
        this.bitmap = bitmap;
    }

    /**
     * Bitmap-only constructor; view stays null, so the popup receives no view.
     */
    public CustomSharePic(Bitmap bitmap){
        this.view = null;
        this.bitmap = bitmap;
    }
    /**
     * Null or empty title and description become empty strings before they reach the popup view.
     * The popup is destroyed on dismiss, so every call builds a new one, and it is shown without a
     * dimmed background.
     */
    public final void showPopup(Context context) {
        SharePicPopupView sharePicPopupView = new SharePicPopupView(context, view, bitmap, TextUtils.isEmpty(title) ? "" : title, TextUtils.isEmpty(description) ? "" : description);
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDestroyOnDismiss(true);
        builder.hasShadowBg(Boolean.FALSE);
        builder.asCustom(sharePicPopupView).show();
    }
}
