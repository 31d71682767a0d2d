/*
 * Shows a payment's outcome from the extras CashierActivity sets: a success or failure icon and
 * text chosen by payResult, and an amount row only when payAmount is present.
 */
package cn.com.elrotor.mobile.pay.cashier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.pay.R;
import cn.com.elrotor.mobile.pay.databinding.ActivityPayResultBinding;

public class PayResultActivity extends BaseMvpActivity implements View.OnClickListener {

    private ActivityPayResultBinding binding;

    private boolean payResult;
    private String payAmount;

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.common_left) {
            finish();
        }
    }

    private void init() {
        initCommonTitleBar("付款结果", this);

        // Defaults to false, so a missing extra shows the failure state.
        payResult = getIntent().getBooleanExtra("payResult", false);
        payAmount = getIntent().getStringExtra("payAmount");

        if (payResult) {
            binding.resultIcon.setImageResource(R.drawable.icon_pay_success);
            binding.resultText.setText("付款成功");
        } else {
            binding.resultIcon.setImageResource(R.drawable.icon_pay_fail);
            binding.resultText.setText("付款失败");
        }

        // The cashier passes an amount only on success, so the failure page hides this row.
        if (!TextUtils.isEmpty(payAmount)) {
            binding.payAmountText.setText("支付金额：" + payAmount);
            binding.payAmountText.setVisibility(View.VISIBLE);
        } else {
            binding.payAmountText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_pay_result, null, false);
        setContentView(rootView);

        // The binding is created from the inflated root and must exist before init() reads its
        // views.
        binding = DataBindingUtil.bind(rootView);

        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, binding.titleBar);

        init();
    }
}
