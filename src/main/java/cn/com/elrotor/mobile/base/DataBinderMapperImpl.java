/*
 * Maps this module's data-binding layouts to their binding classes and back. getDataBinder looks
 * the layout id up in layoutIdKeys, checks that the view's tag is the expected "layout/<name>_0"
 * string, and builds the matching binding. getLayoutId goes the other way, from a tag to the
 * layout's resource id. Unknown layouts give null, and unknown tags give 0. collectDependencies
 * lists the base adapters mapper.
 */
package cn.com.elrotor.mobile.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.databinding.EasySwipeMenuLayoutBindingImpl;
import cn.com.elrotor.mobile.base.databinding.FragmentBaseRecyclerviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's two data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  private static final int EASY_SWIPE_MENU_LAYOUT_LAYOUT_ID_KEY = 1;

  private static final int FRAGMENT_BASE_RECYCLERVIEW_LAYOUT_ID_KEY = 2;

  /**
   * The keys start at 1 because SparseIntArray.get returns 0 for an id that is absent, so a key
   * above 0 means the layout is known.
   */
  private static final SparseIntArray layoutIdKeys = new SparseIntArray(2);

  static {
    layoutIdKeys.put(R.layout.easy_swipe_menu_layout, 1);
    layoutIdKeys.put(R.layout.fragment_base_recyclerview, 2);
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);

    static {
      layoutIdMap.put("layout/easy_swipe_menu_layout_0", R.layout.easy_swipe_menu_layout);
      layoutIdMap.put("layout/fragment_base_recyclerview_0", R.layout.fragment_base_recyclerview);
    }
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int key = layoutIdKeys.get(layoutId);
    // For example, R.layout.fragment_base_recyclerview gives key 2, the tag must equal
    // "layout/fragment_base_recyclerview_0", and a FragmentBaseRecyclerviewBindingImpl is
    // returned. Any other tag throws.
    if(key > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(key) {
        case  EASY_SWIPE_MENU_LAYOUT_LAYOUT_ID_KEY: {
          if("layout/easy_swipe_menu_layout_0".equals(tag)) {
            return new EasySwipeMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for easy_swipe_menu_layout is invalid. Received: " + tag);
        }
        case  FRAGMENT_BASE_RECYCLERVIEW_LAYOUT_ID_KEY: {
          if("layout/fragment_base_recyclerview_0".equals(tag)) {
            return new FragmentBaseRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_recyclerview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int key = layoutIdKeys.get(layoutId);
    final Object tag = views[0].getTag();
    // No layout is bound from several views here: apart from the throw for a known layout whose
    // first view has no tag, every path ends in null.
    if(key > 0 && tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdMap.get(tag);
    // An unknown tag gives 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 ("_all") is registered; SparseArray.get gives null for any other id.
    return InnerBrLookup.brIdMap.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> brIdMap = new SparseArray<String>(1);

    static {
      brIdMap.put(0, "_all");
    }
  }
}
