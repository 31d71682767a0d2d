/*
 * Base class of the data binding for item_list_leader_editor, holding the "more" view as a plain
 * View, the title and the UltraViewPager as final fields set in the constructor.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tmall.ultraviewpager.UltraViewPager;

/**
 * Binding for R.layout.item_list_leader_editor: the title, the "more" button and the banner.
 */
public abstract class ItemListLeaderEditorBinding extends ViewDataBinding {
  @NonNull
  public final View getMore2;

  @NonNull
  public final TextView title;

  @NonNull
  public final UltraViewPager ultraViewPager;

  /**
   * The three views arrive in the order more view, title, pager, which the implementation's casts
   * follow.
   */
  protected ItemListLeaderEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View getMore2, TextView title, UltraViewPager ultraViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getMore2 = getMore2;
    this.title = title;
    this.ultraViewPager = ultraViewPager;
  }
}
