// Backend stand-in data: the pay backend's orders (amount in cents, status "1" unpaid, "2" paid)
// and the payments created for them.
package stubs.backend;

import java.util.HashMap;
import java.util.Map;

public final class PayData {
    /** The orders by site id + "/" + order id: pay_id, orderId, payAmount, orderStatus (tests may change it). */
    public static final Map<String, Map<String, Object>> ORDERS = new HashMap<>();
    /** How many payments were created (numbers the transactions). */
    private static int payments;

    static {
        reset();
    }

    private PayData() {
    }

    public static void reset() {
        ORDERS.clear();
        ORDERS.put("1/202401010001", Backend.map("pay_id", 101, "orderId", "202401010001", "payAmount", "1990", "orderStatus", "1"));
        payments = 0;
    }

    private static Map<String, Object> order(Backend.Request request) {
        return ORDERS.get(request.param("siteId") + "/" + request.param("orderId"));
    }

    static Object orderDetail(Backend.Request request) {
        Map<String, Object> order = order(request);
        return order == null ? Backend.answer(0, "订单不存在", null) : Backend.answer(1, "", order);
    }

    /** The order's status, when the pay id is the order's own. */
    static Object queryOrder(Backend.Request request) {
        Map<String, Object> order = order(request);
        if (order == null || !String.valueOf(order.get("pay_id")).equals(request.param("pay_id"))) {
            return Backend.answer(0, "订单不存在", null);
        }
        return Backend.answer(1, "", order);
    }

    /** A new transaction number for an unpaid order. */
    static Object payOrder(Backend.Request request) {
        Map<String, Object> order = order(request);
        if (order == null || !String.valueOf(order.get("pay_id")).equals(request.param("pay_id"))) {
            return Backend.answer(0, "订单不存在", null);
        }
        if ("2".equals(order.get("orderStatus"))) {
            return Backend.answer(0, "订单已支付", null);
        }
        return Backend.answer(1, "", Backend.map("tn", "tn" + order.get("pay_id") + "-" + (++payments)));
    }
}
