/*
 * Shows a short toast through the application context, not through the context that was passed,
 * such as an activity.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast. */
public class MyToast {
    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
