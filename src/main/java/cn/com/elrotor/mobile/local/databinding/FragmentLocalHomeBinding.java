/*
 * Gives typed access to the views of the local home layout: two ImageViews, the tab strip and its
 * container, and the ViewPager. The static inflate and bind methods go through ViewDataBinding
 * with the default binding component. DataBinderMapperImpl then builds the concrete
 * FragmentLocalHomeBindingImpl after checking the root's tag.
 */
package cn.com.elrotor.mobile.local.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.local.R;

/**
 * Binding for R.layout.fragment_local_home. Each field is a view with an id and is assigned once in the
 * constructor.
 */
public abstract class FragmentLocalHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDingyue;

  @NonNull
  public final ImageView ivDingyueFor2;

  @NonNull
  public final MySmartTabLayout tabLayout;

  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0 because this layout
   * has no expressions.
   */
  protected FragmentLocalHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDingyue, ImageView ivDingyueFor2, MySmartTabLayout tabLayout, LinearLayout tabLayoutContainer, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDingyue = ivDingyue;
    this.ivDingyueFor2 = ivDingyueFor2;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentLocalHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and builds its binding through the mapper. With
    // attachToRoot false, the root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentLocalHomeBinding>inflateInternal(inflater, R.layout.fragment_local_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes are not applied; callers that need them
    // use the three-argument form.
    return inflate(inflater, null, false);
  }

  public static FragmentLocalHomeBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_local_home. The mapper throws if the view has no
    // tag or its tag names another layout.
    return (FragmentLocalHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_local_home);
  }
}
