package cn.com.elrotor.mobile.xhnnews.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The news tab's small floating picture of the current activity (活动); HotspotManager fills it.
 */
public class HotspotSmallView extends AppCompatImageView {
    public HotspotSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
