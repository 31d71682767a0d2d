/*
 * Resolves item_watch_tv_banner, the one data-binding layout this mapper knows, to
 * ItemWatchTvBannerBindingImpl. Every other layout id or tag yields null or 0, and no other
 * modules' mappers are collected.
 */
package cn.com.elrotor.mobile.xhnnews;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.databinding.ItemWatchTvBannerBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.item_watch_tv_banner) {
      // The root view's tag must equal the layout's generated tag. A matching layout id with any
      // other tag throws rather than binding the wrong views.
      if ("layout/item_watch_tv_banner_0".equals(view.getTag())) {
        return new ItemWatchTvBannerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_watch_tv_banner is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not mapped here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/item_watch_tv_banner_0".equals(tag) ? R.layout.item_watch_tv_banner : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }
}
