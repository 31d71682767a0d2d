/*
 * Collapses or expands a view by animating its layout height. The shown/hidden state is kept as a
 * Boolean in the view's tag. gone shrinks the view from its current height to 0 and then sets
 * GONE. visible sets VISIBLE and grows the view from 0 to a given height. Because of the tag
 * check, a call that matches the current state does nothing.
 */
package cn.com.elrotor.mobile.base.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * desc   : 根据数值使用属性动画改变 View 显示隐藏
 */
public final class ViewVisibleGoneAnimation {

    private static final int DURATION_TIME = 300;

    /**
     * On each frame, the animated int is written into layoutParams.height and the params are
     * reapplied. For example, 300 to 0 over the 300 ms duration ends with a height of 0 while the
     * view stays laid out.
     */
    public static ValueAnimator createDropAnim(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(DURATION_TIME);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = value;
            view.setLayoutParams(layoutParams);
        });
        return animator;
    }

    public static void gone(final View view) {
        // Runs only when the tag is true, which means after a visible call. A null tag (the view
        // was never shown through visible) leaves the view untouched.
        if (view.getTag() != null && (boolean) (view.getTag())) {
            // The tag is flipped to false before the animation starts, so a second gone during the
            // collapse is ignored.
            view.setTag(false);
            ValueAnimator animator = createDropAnim(view, view.getHeight(), 0);
            animator.setDuration(DURATION_TIME);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // GONE is set only after the height reaches 0, unless visible() has shown the
                    // view again meanwhile. The height stays 0, so visible() must be given the
                    // target height.
                    if (!(boolean) view.getTag()) {
                        view.setVisibility(View.GONE);
                    }
                }
            });
            animator.start();
        }
    }

    public static void visible(View view, int height) {
        // A null tag and a false tag both count as hidden. The growth always starts at 0, whatever
        // the current height is.
        if (view.getTag() == null || !(boolean) view.getTag()) {
            view.setTag(true);
            view.setVisibility(View.VISIBLE);
            ValueAnimator animator = createDropAnim(view, 0, height);
            animator.start();
        }
    }

    private ViewVisibleGoneAnimation() {
    }

}
