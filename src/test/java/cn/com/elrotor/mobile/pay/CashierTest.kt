/*
 * Robolectric tests of the cashier screen against the stubbed payment backend in PayData. A test
 * opens the cashier with a site id and order id, waits for the order to load, and taps pay, which
 * starts the UnionPay plugin for a result. The test then feeds a plugin answer back through the
 * shadow and checks the result screen that the cashier opens next. Tests mutate the order status
 * stored under "siteId/orderId", and tearDown resets PayData.
 */
package cn.com.elrotor.mobile.pay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import cn.com.elrotor.mobile.pay.cashier.CashierActivity
import cn.com.elrotor.mobile.pay.cashier.PayResultActivity
import com.unionpay.UPPayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.PayData
import testing.idleMainLooperUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CashierTest {
    @Before
    fun setUp() {
        Backend.start()
    }

    @After
    fun tearDown() {
        PayData.reset()
    }

    private fun Activity.text(id: Int) = findViewById<android.widget.TextView>(id).text.toString()

    /**
     * Loading counts as finished once orderData is set. Tests that read the screen wait again for
     * the text to appear.
     */
    private fun open(orderId: String = "202401010001"): CashierActivity {
        val intent = Intent().putExtra("siteId", "1").putExtra("orderId", orderId)
        val cashier = Robolectric.buildActivity(CashierActivity::class.java, intent).setup().get()
        idleMainLooperUntil { cashier.orderData != null }
        return cashier
    }

    /** Taps pay and waits until the UnionPay plugin is started with the order's payment. */
    private fun pay(cashier: CashierActivity): Intent {
        cashier.findViewById<View>(R.id.pay_button).performClick()
        idleMainLooperUntil { shadowOf(cashier).peekNextStartedActivityForResult() != null }
        // Robolectric records a started-for-result activity in both started lists. Taking it off
        // the plain list here means resultOf later sees the result screen rather than the plugin.
        shadowOf(cashier).nextStartedActivity
        return shadowOf(cashier).nextStartedActivityForResult.intent
    }

    /** The result screen the cashier opened (checked to be the next activity started). */
    private fun resultOf(cashier: CashierActivity): PayResultActivity {
        val next = shadowOf(cashier).nextStartedActivity
        // Fails unless the very next activity the cashier started is the result screen, then
        // launches that screen with the same intent.
        assertEquals(PayResultActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(PayResultActivity::class.java, next).setup().get()
    }

    @Test
    fun showsTheAmountOfTheOrder() {
        val cashier = open()
        idleMainLooperUntil { cashier.text(R.id.pay_money_text) == "19.90元" }
        assertEquals("支付：19.90元", cashier.text(R.id.pay_button))
        // pay_id 101 matches the "tn101-1" payment number asserted in the plugin test.
        assertEquals(101, cashier.orderData.pay_id)
    }

    @Test
    fun withoutTheOrderIdTheCashierClosesAndAsksNothing() {
        val intent = Intent().putExtra("siteId", "1")
        val cashier = Robolectric.buildActivity(CashierActivity::class.java, intent).setup().get()
        // With no order id, the cashier must close and toast within a second without ever loading
        // an order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(cashier.isFinishing)
        assertEquals("支付参数有误", ShadowToast.getTextOfLatestToast())
        assertNull(cashier.orderData)
    }

    @Test
    fun aPayTheBackendRefusesShowsItsMessageAndClosesTheWaitDialog() {
        val cashier = open()
        // Status "2" is the value the stub uses for a paid order, so the backend refuses a second
        // payment with "订单已支付".
        PayData.ORDERS["1/202401010001"]!!["orderStatus"] = "2"
        cashier.findViewById<View>(R.id.pay_button).performClick()
        idleMainLooperUntil { ShadowToast.getTextOfLatestToast() == "订单已支付" }
        // The "请稍后..." wait dialog must be gone from the view tree after the refusal, and no
        // plugin may be started.
        assertNull(waitDialog(cashier.window.decorView))
        assertNull(shadowOf(cashier).peekNextStartedActivity())
    }

    /**
     * Recursive search for the wait dialog's text anywhere under the given view.
     */
    private fun waitDialog(view: View): View? = when {
        view is android.widget.TextView && view.text.toString() == "请稍后..." -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { waitDialog(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theUnpaidAnswerOfThePluginLeadsToTheFailResult() {
        val cashier = open()
        val started = pay(cashier)
        assertEquals("tn101-1", started.getStringExtra("tn"))
        assertEquals("01", started.getStringExtra("mode"))
        val plugin = Robolectric.buildActivity(UPPayActivity::class.java, started).setup().get()
        // The plugin activity built from the cashier's intent produces a result that the cashier
        // must read as unpaid. That leads to the fail screen with the amount hidden.
        shadowOf(cashier).receiveResult(started, shadowOf(plugin).resultCode, shadowOf(plugin).resultIntent)
        val result = resultOf(cashier)
        assertEquals("付款失败", result.text(R.id.result_text))
        assertEquals(View.GONE, result.findViewById<View>(R.id.pay_amount_text).visibility)
        assertTrue(cashier.isFinishing)
    }

    @Test
    fun aPaidAnswerPollsTheOrderUntilItIsPaid() {
        val cashier = open()
        val started = pay(cashier)
        // The test stands in for the plugin taking the money; the backend learns it only later.
        shadowOf(cashier).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("pay_result", "success"))
        // Reads the private flag by reflection, because the first poll otherwise leaves no visible
        // trace while the order is still unpaid.
        val polledOnce = CashierActivity::class.java.getDeclaredField("hasPolledOnce").apply { isAccessible = true }
        idleMainLooperUntil { polledOnce.getBoolean(cashier) }
        assertNull(shadowOf(cashier).peekNextStartedActivity())
        PayData.ORDERS["1/202401010001"]!!["orderStatus"] = "2"
        // Moves the clock 2 s so the next poll runs and finds the order paid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleMainLooperUntil { shadowOf(cashier).peekNextStartedActivity() != null }
        val result = resultOf(cashier)
        assertEquals("付款成功", result.text(R.id.result_text))
        assertEquals("支付金额：19.90元", result.text(R.id.pay_amount_text))
    }

    @Test
    fun anOrderStillUnpaidAtTheSecondPollLeadsToTheFailResult() {
        val cashier = open()
        val started = pay(cashier)
        shadowOf(cashier).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("pay_result", "success"))
        // Each pass moves the clock 2 s, so the polls run until the cashier gives up and opens the
        // result screen.
        idleMainLooperUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            shadowOf(cashier).peekNextStartedActivity() != null
        }
        // The default of true means a missing payResult extra also fails this check.
        assertEquals(false, shadowOf(cashier).peekNextStartedActivity().getBooleanExtra("payResult", true))
    }
}
