/*
 * RecyclerView that turns off nested scrolling and measures at its full content height, so the
 * scrolling parent does the scrolling.
 */
package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在可滚动父布局里的 RecyclerView：自身不滚动，按内容全部展开。
 */
public class ScrollDisabledRecyclerView extends RecyclerView {
    public ScrollDisabledRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollDisabledRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode. AT_MOST with that size lets every item be laid out, and the
        // incoming height spec is ignored.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
