/*
 * Declares the abstract binding for a reporter-action row. It holds the title TextView found in
 * the layout and the current row view model, which the implementation sets through setViewModel
 * and applies on rebind. bind attaches such a binding to an already inflated view, using the
 * default binding component.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

/** Binding for R.layout.reporter_action_view, with the variable viewModel (the row's question). */
public abstract class ReporterActionViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView reporterActionTitle;

  /**
   * The implementation's setViewModel writes this field. getViewModel only reads it back, so it is
   * null until a model is set.
   */
  @Bindable
  protected ReporterActionRecyclerViewItemViewModel mViewModel;

  protected ReporterActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reporterActionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reporterActionTitle = reporterActionTitle;
  }

  public abstract void setViewModel(@Nullable ReporterActionRecyclerViewItemViewModel viewModel);

  @Nullable
  public ReporterActionRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  public static ReporterActionViewBinding bind(@NonNull View view) {
    // The cast holds because the mapper builds ReporterActionViewBindingImpl for this layout. If
    // the view's tag doesn't match, the mapper throws instead.
    return (ReporterActionViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.reporter_action_view);
  }
}
