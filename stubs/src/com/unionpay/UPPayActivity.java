// Stand-in for the UnionPay payment SDK's plugin screen: it answers at once that the payment
// failed ("pay_result" = "fail"); nothing here can make a payment succeed.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
