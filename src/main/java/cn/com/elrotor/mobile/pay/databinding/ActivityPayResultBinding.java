/*
 * Declares the result screen's four view fields and no variables. The subclass finds the views by
 * id and passes them in, and they are never replaced afterwards.
 */
package cn.com.elrotor.mobile.pay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.activity_pay_result: the title bar, the result icon and text, the amount. */
public abstract class ActivityPayResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView payAmountText;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final View titleBar;

  /**
   * The subclass passes a local field count of 0, since nothing on this screen is observed.
   */
  protected ActivityPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView payAmountText, ImageView resultIcon, TextView resultText, View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payAmountText = payAmountText;
    this.resultIcon = resultIcon;
    this.resultText = resultText;
    this.titleBar = titleBar;
  }
}
