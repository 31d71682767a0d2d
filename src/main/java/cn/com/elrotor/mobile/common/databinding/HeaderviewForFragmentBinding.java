/*
 * Declares typed handles to six views of the headerview_for_fragment layout, along with the static
 * factories that create a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.headerview_for_fragment. When the caller
 * passes no component, DataBindingUtil's default component is used. The fields are final and set
 * once in the constructor from views that a subclass has already found.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;

public abstract class HeaderviewForFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDingyue;

  @NonNull
  public final RelativeLayout fragmentIndicaorLayout;

  @NonNull
  public final MySmartTabLayout fragmentIndicaorTabLayout;

  @NonNull
  public final LinearLayout newsActionBar;

  @NonNull
  public final LinearLayout statusBarWithActionBar;

  @NonNull
  public final ComposeView toutiaoMask;

  /**
   * Subclasses pass the looked-up views in this parameter order; _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected HeaderviewForFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDingyue, RelativeLayout fragmentIndicaorLayout,
      MySmartTabLayout fragmentIndicaorTabLayout, LinearLayout newsActionBar,
      LinearLayout statusBarWithActionBar, ComposeView toutiaoMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDingyue = btnDingyue;
    this.fragmentIndicaorLayout = fragmentIndicaorLayout;
    this.fragmentIndicaorTabLayout = fragmentIndicaorTabLayout;
    this.newsActionBar = newsActionBar;
    this.statusBarWithActionBar = statusBarWithActionBar;
    this.toutiaoMask = toutiaoMask;
  }

  @NonNull
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view; when attachToRoot is true the view is
    // also added to root.
    return ViewDataBinding.<HeaderviewForFragmentBinding>inflateInternal(inflater, R.layout.headerview_for_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view comes back detached, and layout attributes
    // that need a parent are not applied.
    return ViewDataBinding.<HeaderviewForFragmentBinding>inflateInternal(inflater, R.layout.headerview_for_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static HeaderviewForFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderviewForFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding.
    return (HeaderviewForFragmentBinding)bind(component, view, R.layout.headerview_for_fragment);
  }
}
