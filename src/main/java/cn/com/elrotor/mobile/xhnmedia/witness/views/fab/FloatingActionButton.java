package cn.com.elrotor.mobile.xhnmedia.witness.views.fab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** A round action button that hides while its scroll view scrolls down and shows again on the way up. */
public class FloatingActionButton extends AppCompatImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToScrollView(ObservableScrollView scrollView) {
        scrollView.setOnScrollChangedListener((top, oldTop) -> animate().translationY(top > oldTop ? getHeight() * 2 : 0));
    }
}
