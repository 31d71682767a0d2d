/*
 * Lets the data-binding library find the binding class for each of this module's two layouts.
 * getLayoutId turns a root view's tag, such as "layout/fragment_local_main_0", into a layout id.
 * getDataBinder turns a layout id into a small key through layoutIdKeys and builds the matching
 * binding only when the view's tag names the same layout. The two static maps are filled once,
 * when the class loads, and are only read afterwards.
 */
package cn.com.elrotor.mobile.local;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.local.databinding.FragmentLocalHomeBindingImpl;
import cn.com.elrotor.mobile.local.databinding.FragmentLocalMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys start at 1 because SparseIntArray.get answers 0 for an unknown layout id, and 0 must mean
   * "not ours".
   */
  private static final int FRAGMENT_LOCAL_MAIN_LAYOUT_ID_KEY = 1;

  private static final int FRAGMENT_LOCAL_HOME_LAYOUT_ID_KEY = 2;

  private static final SparseIntArray layoutIdKeys = new SparseIntArray(2);

  static {
    layoutIdKeys.put(R.layout.fragment_local_main, FRAGMENT_LOCAL_MAIN_LAYOUT_ID_KEY);
    layoutIdKeys.put(R.layout.fragment_local_home, FRAGMENT_LOCAL_HOME_LAYOUT_ID_KEY);
  }

  private static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);

  static {
    layoutIdMap.put("layout/fragment_local_main_0", R.layout.fragment_local_main);
    layoutIdMap.put("layout/fragment_local_home_0", R.layout.fragment_local_home);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0, skips the whole block and ends in null.
    int key = layoutIdKeys.get(layoutId);
    if (key > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // Every root inflated for binding carries a layout tag, so a view without one cannot have
        // come from these layouts.
        throw new RuntimeException("view must have a tag");
      }
      switch (key) {
        case FRAGMENT_LOCAL_MAIN_LAYOUT_ID_KEY: {
          // The tag must name the same layout as layoutId. A view from a different layout passed
          // with this id is refused rather than bound to the wrong views.
          if ("layout/fragment_local_main_0".equals(tag)) {
            return new FragmentLocalMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_main is invalid. Received: " + tag);
        }
        case FRAGMENT_LOCAL_HOME_LAYOUT_ID_KEY: {
          if ("layout/fragment_local_home_0".equals(tag)) {
            return new FragmentLocalHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This module offers no binding built from several root views, so every layout gives null
    // here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same "no layout" value that getDataBinder's key uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name (_all). Any other variable id is unknown to this module and gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This mapper depends on no other module's mapper, so the list is empty.
    return new ArrayList<DataBinderMapper>(0);
  }
}
