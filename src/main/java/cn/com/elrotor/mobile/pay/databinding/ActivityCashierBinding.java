/*
 * Declares the cashier screen's view fields and its nullable view model. The generated subclass
 * finds the views by id once and passes them up through the constructor. On each rebind it sets
 * the money and button texts and the visibility of the second pay type's layout from the model.
 */
package cn.com.elrotor.mobile.pay.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.views.XRadioGroup;
import cn.com.elrotor.mobile.pay.cashier.CashierViewModel;

/**
 * Binding for R.layout.activity_cashier: the title bar, the order area under the tips, the pay
 * types and the pay button; the variable viewModel gives the texts.
 */
public abstract class ActivityCashierBinding extends ViewDataBinding {
  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView payMoneyText;

  @NonNull
  public final XRadioGroup payTypeGroup;

  @NonNull
  public final RadioButton rbCashierSepay;

  @NonNull
  public final RadioButton rbCashierUppay;

  @NonNull
  public final LinearLayout sepayLayout;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final View titleBar;

  @NonNull
  public final LinearLayout uppayLayout;

  /**
   * Read only by the subclass's executeBindings. Null is allowed: both texts are then set to null
   * and the layout it controls is hidden.
   */
  @Nullable
  protected CashierViewModel mViewModel;

  protected ActivityCashierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView payButton, TextView payMoneyText, XRadioGroup payTypeGroup, RadioButton rbCashierSepay,
      RadioButton rbCashierUppay, LinearLayout sepayLayout, LinearLayout tipsLayout, View titleBar,
      LinearLayout uppayLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payButton = payButton;
    this.payMoneyText = payMoneyText;
    this.payTypeGroup = payTypeGroup;
    this.rbCashierSepay = rbCashierSepay;
    this.rbCashierUppay = rbCashierUppay;
    this.sepayLayout = sepayLayout;
    this.tipsLayout = tipsLayout;
    this.titleBar = titleBar;
    this.uppayLayout = uppayLayout;
  }

  /**
   * Implementations store the model and schedule a rebind rather than updating the views at once.
   */
  public abstract void setViewModel(@Nullable CashierViewModel viewModel);
}
