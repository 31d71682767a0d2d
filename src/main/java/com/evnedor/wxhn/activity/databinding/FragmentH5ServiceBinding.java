/*
 * The abstract binding for fragment_h5_service, exposing the layout's two views as final fields.
 * inflate creates the binding through ViewDataBinding with the default binding component, and
 * FragmentH5ServiceBindingImpl supplies the concrete class.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.evnedor.wxhn.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_h5_service: the refresh layout (its root) and the web view in it.
 */
public abstract class FragmentH5ServiceBinding extends ViewDataBinding {
  @NonNull
  public final X5WebView webView;

  @NonNull
  public final SmartRefreshLayout webPageSmartLayout;

  /**
   * The views arrive already found by the subclass; the base class only stores them.
   */
  protected FragmentH5ServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      X5WebView webView, SmartRefreshLayout webPageSmartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.webPageSmartLayout = webPageSmartLayout;
  }

  @NonNull
  public static FragmentH5ServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot and root carry the usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentH5ServiceBinding>inflateInternal(inflater, R.layout.fragment_h5_service, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
