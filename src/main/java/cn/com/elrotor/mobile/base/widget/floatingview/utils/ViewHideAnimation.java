package cn.com.elrotor.mobile.base.widget.floatingview.utils;

import android.view.View;

import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation;

/** The floating view's expand and collapse: the height animation of ViewVisibleGoneAnimation. */
public class ViewHideAnimation {
    public static void visible(View view, int height) {
        ViewVisibleGoneAnimation.visible(view, height);
    }

    public static void gone(View view) {
        ViewVisibleGoneAnimation.gone(view);
    }
}
