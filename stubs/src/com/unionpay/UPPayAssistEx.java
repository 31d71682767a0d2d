// Stand-in for the UnionPay payment SDK (a vendor jar not served by Maven): a payment service, so
// it never takes money and its plugin screen always answers that the payment was not made.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts the payment plugin; its answer comes back to the activity's onActivityResult. */
public class UPPayAssistEx {
    /** The request code the plugin is started with. */
    public static final int REQUEST_CODE = 10;

    /** Opens the plugin for the transaction number tn ("00" release, "01" test mode). */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, UPPayActivity.class).putExtra("tn", tn).putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }

    /** No secure-element pay on this device: the callback gets an error. */
    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError(null, null, "01", "no SE pay");
        return 0;
    }
}
