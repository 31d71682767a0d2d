package cn.com.elrotor.mobile.pay.cashier.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

/** A created payment: the transaction number (tn) handed to the UnionPay plugin. */
public class PayOrderResult extends BaseBean {
    public Data data;

    public PayOrderResult() {
    }

    public PayOrderResult(BaseBean bean) {
        super(bean);
    }

    public static class Data {
        public String tn;
    }
}
