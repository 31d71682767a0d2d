/*
 * TextView that switches between a limited and an unlimited line count on each click. The shrunk
 * limit comes from the etv_MaxLinesOnShrink attribute or stays at 3. The expanded state lives in
 * one flag that toggle flips, after which maxLines is applied again and the optional listener
 * hears onExpand or onShrink.
 */
package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.elrotor.mobile.common.R;

/**
 * 可展开的文字：收起时最多显示 etv_MaxLinesOnShrink 行（默认 3），点击在展开和收起之间切换。
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int DEFAULT_MAX_LINES_ON_SHRINK = 3;
    private int maxLinesOnShrink = DEFAULT_MAX_LINES_ON_SHRINK;
    private boolean expanded;
    /**
     * Null until set; toggling works without it.
     */
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        // The view installs its own click listener, so a later setOnClickListener from outside
        // replaces it and clicks no longer toggle.
        setOnClickListener(v -> toggle());
    }

    /**
     * Public and can be called again; it rereads the attribute only when attrs is non-null, then
     * reapplies the line limit for the current state without notifying the listener.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
            maxLinesOnShrink = ta.getInt(R.styleable.ExpandableTextView_etv_MaxLinesOnShrink, maxLinesOnShrink);
            ta.recycle();
        }
        // The view starts shrunk, since expanded is false at construction.
        setMaxLines(expanded ? Integer.MAX_VALUE : maxLinesOnShrink);
    }

    public void setExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    private void toggle() {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the limit; with the default of 3, a 7-line text shows 3 lines
        // when shrunk and all 7 when expanded.
        setMaxLines(expanded ? Integer.MAX_VALUE : maxLinesOnShrink);
        if (expandListener != null) {
            // The listener is told the new state, not the old one.
            if (expanded) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }
}
