/*
 * Gives typed access to the three id'd views of the local main layout: the action bar row, the top
 * background frame and the ViewPager. Inflation and bind go through ViewDataBinding with the
 * default component. The mapper supplies FragmentLocalMainBindingImpl once the root's tag matches
 * this layout.
 */
package cn.com.elrotor.mobile.local.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.local.R;

/**
 * Binding for R.layout.fragment_local_main. Each field is a view with an id and is assigned once in the
 * constructor.
 */
public abstract class FragmentLocalMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBarLayout;

  @NonNull
  public final FrameLayout commonTopBgLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The fields are final and set only here, so a binding never points to a different view later.
   */
  protected FragmentLocalMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBarLayout, FrameLayout commonTopBgLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarLayout = actionBarLayout;
    this.commonTopBgLayout = commonTopBgLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentLocalMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_local_main and builds its binding in one step; the root may be null when
    // there is no parent.
    return ViewDataBinding.<FragmentLocalMainBinding>inflateInternal(inflater, R.layout.fragment_local_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocalMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached layout with no parent.
    return inflate(inflater, null, false);
  }

  public static FragmentLocalMainBinding bind(@NonNull View view) {
    // The cast holds because the mapper only returns FragmentLocalMainBindingImpl for this layout
    // id, and it throws first on a wrong tag.
    return (FragmentLocalMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_local_main);
  }
}
