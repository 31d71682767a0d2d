/*
 * Maps this pay module's layout resources to their generated binding classes for Android data
 * binding. A layout id is first turned into a small key, and the root view's tag must then match
 * the expected layout tag before the binding is built. Layouts outside this module yield null or
 * 0. collectDependencies lists the library, base and common mappers that cover the rest.
 */
package cn.com.elrotor.mobile.pay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.pay.databinding.ActivityCashierBindingImpl;
import cn.com.elrotor.mobile.pay.databinding.ActivityPayResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  private static final int ACTIVITY_CASHIER_LAYOUT_ID_KEY = 1;

  private static final int ACTIVITY_PAY_RESULT_LAYOUT_ID_KEY = 2;

  /**
   * SparseIntArray.get returns 0 for an absent id, so keys start at 1 and 0 means the layout is
   * not in this module.
   */
  private static final SparseIntArray layoutIdKeys = new SparseIntArray(2);

  static {
    layoutIdKeys.put(R.layout.activity_cashier, 1);
    layoutIdKeys.put(R.layout.activity_pay_result, 2);
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);

    static {
      layoutIdMap.put("layout/activity_cashier_0", R.layout.activity_cashier);
      layoutIdMap.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
    }
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int key = layoutIdKeys.get(layoutId);
    if(key > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is raised as an error rather than returned as null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(key) {
        case  ACTIVITY_CASHIER_LAYOUT_ID_KEY: {
          // The tag must match exactly; the same layout id with another tag string is rejected
          // with IllegalArgumentException.
          if("layout/activity_cashier_0".equals(tag)) {
            return new ActivityCashierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cashier is invalid. Received: " + tag);
        }
        case  ACTIVITY_PAY_RESULT_LAYOUT_ID_KEY: {
          if("layout/activity_pay_result_0".equals(tag)) {
            return new ActivityPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Neither layout here is built from several root views, so this only checks the tag and then
    // returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int key = layoutIdKeys.get(layoutId);
    final Object tag = views[0].getTag();
    if(key > 0 && tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, the same value that means no layout.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    return InnerBrLookup.brIdMap.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the three dependency mappers added below.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> brIdMap = new SparseArray<String>(2);

    static {
      brIdMap.put(0, "_all");
      brIdMap.put(1, "viewModel");
    }
  }
}
