/*
 * Runs the checkout screen for one order. It loads the order named by the siteId and orderId
 * intent extras and shows its amount. When the user pays, it asks the server for a UnionPay
 * transaction number and launches UnionPay with it. UnionPay's outcome comes back through
 * onActivityResult. On success the order status is queried at most twice, two seconds apart,
 * before PayResultActivity opens with the outcome. The payment and status steps read pay_id from
 * orderData, which only bindOrderData sets.
 */
package cn.com.elrotor.mobile.pay.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.views.XRadioGroup;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;
import cn.com.elrotor.mobile.pay.R;
import cn.com.elrotor.mobile.pay.cashier.bean.OrderResult;
import cn.com.elrotor.mobile.pay.cashier.bean.PayOrderResult;
import cn.com.elrotor.mobile.pay.databinding.ActivityCashierBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

@Route(path = "/pay/cashier")
public class CashierActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Set by bindOrderData; its pay_id is sent with both the payment request and the status query.
     */
    public OrderResult.Data orderData;

    private ActivityCashierBinding binding;
    /**
     * Chosen from the environment and passed unchanged as the mode argument of
     * UPPayAssistEx.startPay.
     */
    private final String payMode = EnvironmentActivity.isReleaseEnvironment() ? "00" : "01";

    private CashierViewModel viewModel = new CashierViewModel();
    private XhnPayModel payModel = new XhnPayModel();

    String orderId;
    String payAmount;
    String payType;

    String siteId;

    /**
     * Never reset, so at most one delayed retry happens per activity instance.
     */
    private boolean hasPolledOnce = false;

    /**
     * The dialog shown by startUnionPay stays up until this query finishes, because onFinish
     * dismisses it.
     */
    private void pollOrderStatus() {
        payModel.queryOrder(orderData.pay_id, siteId, orderId,
                new BaseCallbackInterface<OrderResult>() {

                    @Override
                    public void onSuccess(OrderResult orderResult) {
                        if (orderResult.data != null) {
                            // Status "2" counts as paid. Otherwise the first reply schedules one
                            // more query after 2000 ms, and a second unpaid reply opens the
                            // failure page. When data is null nothing happens apart from onFinish.
                            if (orderResult.data.orderStatus.equals("2")) {
                                gotoPayResult(true, formatAmount(orderResult.data.payAmount));
                            } else if (!hasPolledOnce) {
                                hasPolledOnce = true;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        pollOrderStatus();
                                    }
                                }, 2000);
                            } else {
                                gotoPayResult(false, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(OrderResult orderResult) {
                        MyToast.show(CashierActivity.this, orderResult.message);
                    }

                    @Override
                    public void onFinish() {
                        dismissCustomDialog();
                    }
                }
        );
    }

    private void checkSePay() {
        // The result arrives through the callback, so viewModel.hasSePay keeps its earlier value
        // until one of the two methods runs. The logged value is what getSEPayInfo itself returns.
        Logcat.D("checkSEPay:" + UPPayAssistEx.getSEPayInfo(CashierActivity.this, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String seName, String seType, int cardNumbers, Bundle extra) {
                Logcat.D("SEPay All Right！SEName:" + seName + "---seType:" + seType + "---cardNumbers:" + cardNumbers);
                viewModel.hasSePay = true;
            }

            @Override
            public void onError(String seName, String seType, String errorCode, String errorDesc) {
                Logcat.D("NO SEPay！SEName:" + seName + "---seType:" + seType + "---errorCode:" + errorCode + "---errorDesc:" + errorDesc);
                viewModel.hasSePay = false;
            }

        }));
    }

    private void loadOrder() {
        showLoading(true);
        payModel.queryOrderDetail(siteId, orderId,
                new BaseCallbackInterface<OrderResult>() {

                    @Override
                    public void onSuccess(OrderResult orderResult) {
                        // A response without data or pay_id counts as an error, because the
                        // payment steps need pay_id.
                        if (orderResult.data == null || orderResult.data.pay_id == null) {
                            showError(true);
                        } else {
                            bindOrderData(orderResult.data);
                        }
                    }

                    @Override
                    public void onFailure(OrderResult orderResult) {
                        MyToast.show(CashierActivity.this, orderResult.message);
                        showError(true);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                }
        );
    }

    private String formatAmount(String payAmount) {
        // Amounts arrive in cents: "1234" becomes 12.34 and is shown as "12.34元". A null or
        // non-numeric value throws NumberFormatException.
        double payMoney = Double.parseDouble(payAmount) / 100;
        return String.format("%.2f", payMoney) + "元";
    }

    private void startUnionPay() {
        showCustomDialog("请稍后...", false);

        // onFinish is empty here, so after a successful request the dialog stays open through
        // UnionPay. It closes only when onActivityResult or the status query ends.
        payModel.createPayment(orderData.pay_id, siteId, orderId, payType,
                new BaseCallbackInterface<PayOrderResult>() {

                    @Override
                    public void onSuccess(PayOrderResult orderResult) {
                        // A missing or empty tn leaves nothing to pay with, so only the dialog is
                        // closed.
                        if (orderResult.data != null && !TextUtils.isEmpty(orderResult.data.tn)) {
                            UPPayAssistEx.startPay(CashierActivity.this, null, null, orderResult.data.tn, payMode);
                        } else {
                            dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure(PayOrderResult orderResult) {
                        MyToast.show(CashierActivity.this, orderResult.message);
                        dismissCustomDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                }
        );
    }

    private void bindOrderData(OrderResult.Data data) {
        this.orderData = data;

        // Replaces the orderId from the intent with the one the server returned.
        orderId = data.orderId;
        payAmount = formatAmount(data.payAmount);
        viewModel.payMoenyText.set(payAmount);
        viewModel.payButtonText.set("支付：" + payAmount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }

        // Only "success", "fail" and "cancel" are handled, ignoring case; any other value leaves
        // the screen unchanged.
        String result = data.getExtras().getString("pay_result");
        // A reported success is checked against the server's order status before a result is
        // shown.
        if (result.equalsIgnoreCase("success")) {
            // 查询订单最终状态
            pollOrderStatus();
        } else if (result.equalsIgnoreCase("fail")) {
            gotoPayResult(false, null);
        } else if (result.equalsIgnoreCase("cancel")) {
            dismissCustomDialog();
        }
    }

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
        initCommonTitleBar("收银台", this);

        siteId = getIntent().getStringExtra("siteId");
        orderId = getIntent().getStringExtra("orderId");

        // Both extras are required; without them the activity closes before any listener is set or
        // any request is made.
        if (TextUtils.isEmpty(siteId) || TextUtils.isEmpty(orderId)) {
            MyToast.show(CashierActivity.this, "支付参数有误");
            finish();
            return;
        }

        binding.payTypeGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                Logcat.D("支付方式选择了：" + checkedId);
                // Both options set payType to "1"; any other checked id leaves payType unchanged.
                if(checkedId == R.id.rb_cashier_uppay || checkedId == R.id.rb_cashier_sepay) {
                    payType = "1";
                }
            }
        });

        binding.uppayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rbCashierUppay.toggle();
            }
        });

        binding.sepayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rbCashierSepay.toggle();
            }
        });

        // The default is selected only after the listener is attached, which lets that listener
        // record payType for it.
        binding.rbCashierUppay.toggle();

        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUnionPay();
            }
        });

        // Runs last, so the views are wired before the order arrives.
        loadOrder();
    }

    private boolean checkParams(String siteId, String orderId, String payType) {
        return true;
    }

    private void gotoPayResult(boolean result, String payAmount) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payResult", result);
        // The amount is added only when given; PayResultActivity hides its amount row without it.
        if (!TextUtils.isEmpty(payAmount)) {
            intent.putExtra("payAmount", payAmount);
        }
        startActivity(intent);
        // Finishing takes the cashier off the back stack, so going back from the result page does
        // not return here.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent and bound from the root view; binding must exist before
        // init() uses it.
        View rootView = getLayoutInflater().inflate(R.layout.activity_cashier, null, false);
        setContentView(rootView);
        binding = DataBindingUtil.bind(rootView);
        binding.setViewModel(viewModel);

        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, binding.titleBar);

        // The retry action of the error view reloads the order.
        initTips(binding.tipsLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadOrder();
            }
        });

        init();
    }
}
