/*
 * Data binding asks this mapper for a layout's binding. Only fragment_h5_service is known. Its
 * root must carry the tag layout/fragment_h5_service_0, which getLayoutId maps back to the layout
 * id.
 */
package com.evnedor.wxhn.activity;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.activity.databinding.FragmentH5ServiceBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_h5_service) {
      final Object tag = view.getTag();
      // A root without a tag fails with a RuntimeException instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/fragment_h5_service_0".equals(tag)) {
        return new FragmentH5ServiceBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_h5_service is invalid. Received: " + tag);
    }
    // Any other layout id gives null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are never bound here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag gives 0.
    return "layout/fragment_h5_service_0".equals(tag) ? R.layout.fragment_h5_service : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is the _all id; every other id has no name here.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other mappers are chained behind this one.
    return new ArrayList<DataBinderMapper>(0);
  }
}
