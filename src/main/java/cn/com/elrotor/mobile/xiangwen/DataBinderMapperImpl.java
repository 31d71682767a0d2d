/*
 * Resolves data-binding requests for the one layout reporter_action_view. getDataBinder first
 * looks the layout id up in a small key table, then checks the view's tag, and only then builds
 * ReporterActionViewBindingImpl. getLayoutId maps that tag back to the layout. Any other layout,
 * any multi-view root and the dependency list are answered with null, 0 or an empty list.
 */
package cn.com.elrotor.mobile.xiangwen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.databinding.ReporterActionViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's data-binding layout to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int REPORTER_ACTION_VIEW_LAYOUT_ID_KEY = 1;

  /**
   * Layout ids are resource values, so they are mapped to small keys when the class loads. An
   * unknown id reads as 0 from the SparseIntArray and matches no key.
   */
  private static final SparseIntArray layoutIdKeys = new SparseIntArray(1);

  static {
    layoutIdKeys.put(R.layout.reporter_action_view, REPORTER_ACTION_VIEW_LAYOUT_ID_KEY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutIdKeys.get(layoutId) == REPORTER_ACTION_VIEW_LAYOUT_ID_KEY) {
      final Object tag = view.getTag();
      // A view tagged for a different layout throws instead of being bound with the wrong views.
      if ("layout/reporter_action_view_0".equals(tag)) {
        return new ReporterActionViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for reporter_action_view is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/reporter_action_view_0".equals(tag) ? R.layout.reporter_action_view : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0, the "_all" id, has a name; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }
}
