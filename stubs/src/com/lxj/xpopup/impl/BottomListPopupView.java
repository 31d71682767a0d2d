// Stand-in for the XPopup library (not served by Maven), written from the app's calls only: a titled list at the bottom; choosing a row tells
// the listener and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BasePopupView {
    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        if (!TextUtils.isEmpty(title)) {
            content.addView(row(context, title));
        }
        for (int i = 0; i < data.length; i++) {
            int position = i;
            TextView row = row(context, data[i]);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
            });
            content.addView(row);
        }
        setContent(content, true);
    }

    private static TextView row(Context context, CharSequence text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, 36, 0, 36);
        return row;
    }
}
