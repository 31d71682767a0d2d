package cn.com.elrotor.mobile.pay.cashier.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

/** An order as the pay backend answers it; a failed request carries only the message. */
public class OrderResult extends BaseBean {
    public Data data;

    public OrderResult() {
    }

    public OrderResult(BaseBean bean) {
        super(bean);
    }

    public static class Data {
        public Integer pay_id;
        /** "2" is paid. */
        public String orderStatus;
        /** In cents, e.g. "1990". */
        public String payAmount;
        public String orderId;
    }
}
