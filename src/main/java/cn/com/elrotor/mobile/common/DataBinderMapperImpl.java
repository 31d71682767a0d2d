package cn.com.elrotor.mobile.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.ExpandableWithLabelLayoutBindingImpl;
import cn.com.elrotor.mobile.common.databinding.HeaderviewForFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int HEADERVIEW_FOR_FRAGMENT_LAYOUT_ID_KEY = 1;

  private static final int EXPANDABLE_WITH_LABEL_LAYOUT_LAYOUT_ID_KEY = 2;

  private static final SparseIntArray layoutIdKeys = new SparseIntArray(2);

  static {
    layoutIdKeys.put(R.layout.headerview_for_fragment, HEADERVIEW_FOR_FRAGMENT_LAYOUT_ID_KEY);
    layoutIdKeys.put(R.layout.expandable_with_label_layout, EXPANDABLE_WITH_LABEL_LAYOUT_LAYOUT_ID_KEY);
  }

  private static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);

  static {
    layoutIdMap.put("layout/headerview_for_fragment_0", R.layout.headerview_for_fragment);
    layoutIdMap.put("layout/expandable_with_label_layout_0", R.layout.expandable_with_label_layout);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int key = layoutIdKeys.get(layoutId);
    if (key > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (key) {
        case HEADERVIEW_FOR_FRAGMENT_LAYOUT_ID_KEY: {
          if ("layout/headerview_for_fragment_0".equals(tag)) {
            return new HeaderviewForFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_for_fragment is invalid. Received: " + tag);
        }
        case EXPANDABLE_WITH_LABEL_LAYOUT_LAYOUT_ID_KEY: {
          if ("layout/expandable_with_label_layout_0".equals(tag)) {
            return new ExpandableWithLabelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_with_label_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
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
