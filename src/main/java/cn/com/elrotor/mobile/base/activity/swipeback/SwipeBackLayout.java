/*
 * Swipe-back gesture built on a ViewDragHelper. attachToActivity must run first: it moves the
 * decor's first child into this layout and puts this layout into the decor, so the helper has a
 * content view to capture. Touches reach the helper only while the gesture is enabled. The drag
 * offset is kept in contentLeft so that layout passes preserve it. computeScroll keeps each settle
 * animation going until it stops at 0 or at the full width, and reaching the full width finishes
 * the activity.
 */
package cn.com.elrotor.mobile.base.activity.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds an activity's content: a drag from the left edge moves it right, and a release past a
 * third of the width (or a fast fling) slides it out and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Release threshold as a fraction of the width: on a 1080 px layout, a release past 324 px
     * finishes the activity.
     */
    private static final float FINISH_FRACTION = 0.3f;
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    /**
     * The content's current left offset. It is saved so that onLayout can put the content back
     * where the drag left it.
     */
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Moves the activity's decor content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        // A white background keeps the content opaque while it slides over whatever lies behind
        // it.
        content.setBackgroundColor(Color.WHITE);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void scrollToFinishActivity() {
        // smoothSlideViewTo returns false when the content is already at the target; in that case,
        // or with no content, the activity is finished directly.
        if (content != null && dragHelper.smoothSlideViewTo(content, getWidth(), 0)) {
            postInvalidateOnAnimation();
        } else if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableGesture && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (content != null) {
            // super.onLayout puts the content back at its laid-out left, so this shift reapplies
            // the drag offset; without it, a relayout during a drag would snap the content to 0.
            content.offsetLeftAndRight(contentLeft - content.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // A drag is captured only on the content view, and only when the pointer went down on
            // the left edge.
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // The position is clamped to [0, width], so the content never moves left of its
            // resting place or past the right edge.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // isFinishing stops repeated finish calls while settling continues at the edge.
            // Passing 0, 0 plays no exit animation after the slide.
            if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // The activity finishes when the content is past 30% of the width or is flung right
            // faster than ten times the helper's minimum velocity. Otherwise it settles back to 0.
            boolean finish = contentLeft > getWidth() * FINISH_FRACTION || xvel > dragHelper.getMinVelocity() * 10;
            dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            postInvalidateOnAnimation();
        }
    }
}
