/*
 * Wraps the three pay endpoints the cashier uses: order status, order detail and payment creation.
 * Each method gets PayApiInterface from TuiGuangApi, calls its endpoint with "v2" as the first
 * argument and subscribes a NetworkObserver bound to this model. Results go to the caller's
 * BaseCallbackInterface, and failures are wrapped into the caller's result type so both paths give
 * the same shape.
 */
package cn.com.elrotor.mobile.pay.cashier;

import android.annotation.SuppressLint;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.R;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.pay.cashier.bean.OrderResult;
import cn.com.elrotor.mobile.pay.cashier.bean.PayOrderResult;

public class XhnPayModel extends BaseModel {

    /**
     * Lint's CheckResult warning is suppressed because the subscription returned by subscribe is
     * not kept, so the request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void queryOrder(int pay_id, String siteId, String orderId,
                                        final BaseCallbackInterface<OrderResult> callback) {
        PayApiInterface interfaceImplBuilder = TuiGuangApi.getService(PayApiInterface.class);
        interfaceImplBuilder.queryOrder("v2", pay_id, siteId, orderId)
                .subscribe(new NetworkObserver<OrderResult>(this) {
                    @Override
                    public void onFinish() {
                        // The observer's own finish handling runs before the caller's onFinish,
                        // which CashierActivity uses to hide its dialog.
                        super.onFinish();
                        callback.onFinish();
                    }

                    @Override
                    public void onSuccess(OrderResult orderResult) {
                        callback.onSuccess(orderResult);
                    }

                    @Override
                    public void onFailure(BaseBean bean) {
                        // Wrapping the failure BaseBean in an OrderResult lets the caller read its
                        // message the same way as on success.
                        callback.onFailure(new OrderResult(bean));
                    }

                });
    }

    @SuppressLint("CheckResult")
    public void queryOrderDetail(String siteId, String orderId,
                                    final BaseCallbackInterface<OrderResult> callback) {
        PayApiInterface interfaceImplBuilder = TuiGuangApi.getService(PayApiInterface.class);
        // Unlike the other two calls, this one also sends the app id from the network module's
        // string resources.
        interfaceImplBuilder.getOrderDetail("v2", siteId, orderId, BaseApplication.INSTANCE.getResources().getString(R.string.appid))
                .subscribe(new NetworkObserver<OrderResult>(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }

                    @Override
                    public void onSuccess(OrderResult orderResult) {
                        callback.onSuccess(orderResult);
                    }

                    @Override
                    public void onFailure(BaseBean bean) {
                        callback.onFailure(new OrderResult(bean));
                    }

                });
    }

    @SuppressLint("CheckResult")
    public void createPayment(int pay_id, String siteId, String orderId, String payType,
                                        final BaseCallbackInterface<PayOrderResult> callback) {
        PayApiInterface interfaceImplBuilder = TuiGuangApi.getService(PayApiInterface.class);
        // The cashier reads the UnionPay transaction number from data.tn of this result.
        interfaceImplBuilder.payOrder("v2", pay_id, siteId, orderId, payType)
                .subscribe(new NetworkObserver<PayOrderResult>(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Forwarded as in the other methods, but CashierActivity's callback for
                        // this call leaves onFinish empty.
                        callback.onFinish();
                    }

                    @Override
                    public void onSuccess(PayOrderResult orderResult) {
                        callback.onSuccess(orderResult);
                    }

                    @Override
                    public void onFailure(BaseBean bean) {
                        callback.onFailure(new PayOrderResult(bean));
                    }

                });
    }

}
