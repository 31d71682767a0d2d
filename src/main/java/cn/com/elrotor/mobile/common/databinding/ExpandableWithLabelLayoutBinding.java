/*
 * Base class of the data binding for expandable_with_label_layout. It exposes the label text, the
 * label icon and the expandable text view as final fields, each set once in the constructor.
 * inflate() builds the concrete binding through ViewDataBinding with the default binding
 * component.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;

/**
 * Binding for R.layout.expandable_with_label_layout: the label's text and icon and the expandable
 * text below them.
 */
public abstract class ExpandableWithLabelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableTextView expandableTextView;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView labelText;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes 0.
   */
  protected ExpandableWithLabelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableTextView expandableTextView, ImageView labelIcon, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableTextView = expandableTextView;
    this.labelIcon = labelIcon;
    this.labelText = labelText;
  }

  @NonNull
  public static ExpandableWithLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // binding's root view itself.
    return ViewDataBinding.<ExpandableWithLabelLayoutBinding>inflateInternal(inflater, R.layout.expandable_with_label_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
