/*
 * Builds a horizontal, vertically centred bar once, from an ActionBarParams. It applies the
 * background, can pad for the status bar, inflates each layout of the configured array into itself
 * in order, and then fills the title. After that, the search and avatar items are found by view id
 * and shown or hidden; an id that no inflated layout contains is skipped.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams;

/**
 * 页面顶部的操作栏。内容由 configArrayRes 指定：一个布局资源数组，按顺序填进栏里
 * （如标题 action_bar_item_title、搜索 action_bar_item_search、头像 action_bar_item_avatar）。
 */
public class ActionBar extends LinearLayout {

    public ActionBar(Context context, ActionBarParams params) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A zero resource means none was configured, so the view's default background is kept.
        if (params.backgroundRes != 0) {
            setBackgroundResource(params.backgroundRes);
        }
        if (params.showSystemStatusBar) {
            // Top padding equal to the status bar height pushes every item below the status bar
            // area.
            setPadding(0, Tools.getStatusBarHeight(context), 0, 0);
        }
        if (params.configArrayRes != 0) {
            TypedArray items = getResources().obtainTypedArray(params.configArrayRes);
            for (int i = 0; i < items.length(); i++) {
                LayoutInflater.from(context).inflate(items.getResourceId(i, 0), this, true);
            }
            // recycle() hands the TypedArray back for reuse, so it must come after the last
            // getResourceId call.
            items.recycle();
        }
        // This view exists only if an inflated layout contains action_bar_title; otherwise
        // params.title is not shown.
        TextView title = findViewById(R.id.action_bar_title);
        if (title != null) {
            title.setText(params.title);
        }
    }

    public void setSearchVisibility(boolean visible) {
        setItemVisibility(R.id.action_bar_search, visible);
    }

    public void setAvatarVisibility(boolean visible) {
        setItemVisibility(R.id.action_bar_avatar, visible);
    }

    private void setItemVisibility(int id, boolean visible) {
        View item = findViewById(id);
        if (item != null) {
            // GONE rather than INVISIBLE, so a hidden item also gives up its space in the row.
            item.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
