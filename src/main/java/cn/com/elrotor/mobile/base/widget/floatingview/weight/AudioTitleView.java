/*
 * Reports itself as focused at all times, so a marquee-ellipsized title keeps scrolling even while
 * another view holds focus or the window cannot take focus.
 */
package cn.com.elrotor.mobile.base.widget.floatingview.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 始终视为已获得焦点，使跑马灯一直滚动
 */
public class AudioTitleView extends AppCompatTextView {

    public AudioTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AudioTitleView(Context context) {
        super(context, null);
    }

    @Override
    public boolean isFocused() {
        // Only the focus query is answered; real focus changes are still handled by the
        // superclass.
        return true;
    }
}
