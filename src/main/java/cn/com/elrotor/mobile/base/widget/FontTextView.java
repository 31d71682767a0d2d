/*
 * A text view that, while it is being built, swaps in the typeface from FontUtil.getCustomFont and
 * keeps the style, such as bold or italic, that the attributes gave.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.elrotor.mobile.base.util.FontUtil;

/** A text view in the app's title font. */
public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getTypeface may be null when no typeface has been set yet, and the style is then 0,
        // normal.
        setTypeface(FontUtil.getCustomFont(), getTypeface() == null ? 0 : getTypeface().getStyle());
    }
}
