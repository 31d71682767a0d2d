/*
 * Shows centered text as the whole dialog content and rewrites it with the message and a percent
 * on each setProgress call.
 */
package cn.com.elrotor.mobile.qiniu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/** A small dialog with a message and the progress in percent. */
public class CustomProgressDialog extends Dialog {
    private final String message;
    private final TextView textView;

    public CustomProgressDialog(Context context) {
        this(context, "处理中...");
    }

    public CustomProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 24 dp in pixels: at density 2.0 the padding is 48 px on every side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        setContentView(textView);
        setProgress(0);
    }

    public void setProgress(int progress) {
        // The %% prints a literal percent sign: progress 40 shows the message, a space and "40%".
        textView.setText(String.format(Locale.CHINA, "%s %d%%", message, progress));
    }
}
