/*
 * The abstract base that ItemWatchTvBannerBindingImpl extends. The subclass finds the layout's
 * views and passes them to the protected constructor, and callers then read them through these
 * fields.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tmall.ultraviewpager.UltraViewPager;

import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.WatchTvIndicatorView;

/**
 * Binding for R.layout.item_watch_tv_banner. Each field is a view with an id and is assigned once in the
 * constructor.
 */
public abstract class ItemWatchTvBannerBinding extends ViewDataBinding {
  /**
   * moreLayout is typed as a plain View, so whatever view type carries more_layout in the layout
   * fits it.
   */
  @NonNull
  public final View moreLayout;

  @NonNull
  public final UltraViewPager bannerViewPager;

  @NonNull
  public final TextView statusTag;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WatchTvIndicatorView indicatorView;

  protected ItemWatchTvBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View moreLayout, UltraViewPager bannerViewPager, TextView statusTag, TextView titleView,
      WatchTvIndicatorView indicatorView) {
    // _localFieldCount is the number of observed fields the binding tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.moreLayout = moreLayout;
    this.bannerViewPager = bannerViewPager;
    this.statusTag = statusTag;
    this.titleView = titleView;
    this.indicatorView = indicatorView;
  }
}
