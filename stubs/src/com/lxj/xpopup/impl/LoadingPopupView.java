// Stand-in for the XPopup library (not served by Maven), written from the app's calls only: a spinner with a title, centred.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    public LoadingPopupView(Context context, CharSequence title) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(48, 48, 48, 48);
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(0xFFFFFFFF);
        content.addView(text);
        setContent(content, false);
    }
}
