/*
 * Static helpers used from views and screens. The clipboard and permission helpers reach system
 * services through BaseApplication.INSTANCE, so that instance must already be set when they run;
 * getActivity and hideKeyboard work from the context they are given instead. The image helpers
 * build Glide request options from optional resource ids. onViewClicked throttles a view by
 * switching its clickable state off and back on.
 */
package cn.com.elrotor.mobile.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * 常用的小工具：找 Activity、剪贴板、键盘、权限、加载图片、防重复点击。
 */
@NotProguard
public class CommonTools {
    /** 两次点击之间的最短间隔 */
    private static final long CLICK_INTERVAL = 500;

    /** 从 context 一层层找出所在的 Activity，没有时为 null */
    public static Activity getActivity(Context context) {
        // Walks down the chain of ContextWrapper base contexts; the loop ends with null at the
        // first context that is not a wrapper, such as the base of an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 剪贴板里的文字，没有时为 "" */
    public static String getClipContent() {
        ClipboardManager manager = (ClipboardManager) BaseApplication.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each check covers one way of having nothing to read: no service, no clip, a null clip or
        // a clip with no items, and each of these gives the empty string.
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip() == null
                || manager.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // coerceToText turns the first item into text even when it is not plain text, such as a
        // uri.
        CharSequence text = manager.getPrimaryClip().getItemAt(0).coerceToText(BaseApplication.INSTANCE);
        return text == null ? "" : text.toString();
    }

    public static void clearClipContent() {
        ClipboardManager manager = (ClipboardManager) BaseApplication.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // Clears the clipboard by replacing the clip with an empty plain-text one, so
            // getClipContent then returns "".
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Needs the window token of an attached view; flag 0 puts no condition on how the
            // keyboard was shown before hiding it.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean hasPermission(String permission) {
        // Uses the application context, so no Activity is needed to check a permission.
        return ContextCompat.checkSelfPermission(BaseApplication.INSTANCE, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 加载网络图片；placeholder、error 为 -1 时不设 */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        // -1 is the "not set" marker; any other value, including 0, is passed to Glide as a
        // resource id.
        if (placeholder != -1) {
            options = options.placeholder(placeholder);
        }
        if (error != -1) {
            options = options.error(error);
        }
        // Glide.with(context) ties the request to that context's lifecycle when the context is an
        // Activity.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** 显示网络图片，加载中和失败时显示给定的图 */
    public static void displayImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        loadImage(context, url, imageView, placeholder, error);
    }

    /** 点击后短时间内不再响应，防止重复点击 */
    public static void onViewClicked(View view) {
        if (view == null) {
            return;
        }
        // Clickability is off for CLICK_INTERVAL (500 ms) after the call, so a second tap within
        // that window is not delivered as a click.
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), CLICK_INTERVAL);
    }
}
