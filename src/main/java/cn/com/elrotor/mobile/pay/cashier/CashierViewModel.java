package cn.com.elrotor.mobile.pay.cashier;

import androidx.databinding.ObservableField;

/** What activity_cashier shows: the amount, the pay button's text, and whether the SE pay row shows. */
public class CashierViewModel {
    public boolean hasSePay;
    public final ObservableField<String> payMoenyText = new ObservableField<>();
    public final ObservableField<String> payButtonText = new ObservableField<>();
}
