/*
 * Wraps the inflated action_bar layout so callers reach its eight required LinearLayout children
 * through typed final fields instead of repeated lookups. Both inflate overloads funnel into bind,
 * which resolves every child once and either builds the binding or throws, so a returned instance
 * never holds a null view. The root is exposed twice, via getRoot and the rootView field, and both
 * refer to the same object.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnedor.wxhn.activity.R;

public final class ActionBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same view here and to rootView, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout leftCenter;

  @NonNull
  public final LinearLayout leftCenterCrop;

  @NonNull
  public final LinearLayout leftToRight;

  @NonNull
  public final LinearLayout mixAudioSettingButton;

  @NonNull
  public final LinearLayout rgXiangzheng;

  @NonNull
  public final LinearLayout rightTop;

  @NonNull
  public final LinearLayout rightTopCrop;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActionBarBinding(@NonNull LinearLayout root, @NonNull LinearLayout leftCenter,
      @NonNull LinearLayout leftCenterCrop, @NonNull LinearLayout leftToRight,
      @NonNull LinearLayout mixAudioSettingButton, @NonNull LinearLayout rgXiangzheng,
      @NonNull LinearLayout rightTop, @NonNull LinearLayout rightTopCrop,
      @NonNull LinearLayout rightView, @NonNull LinearLayout rootView) {
    this.root = root;
    this.leftCenter = leftCenter;
    this.leftCenterCrop = leftCenterCrop;
    this.leftToRight = leftToRight;
    this.mixAudioSettingButton = mixAudioSettingButton;
    this.rgXiangzheng = rgXiangzheng;
    this.rightTop = rightTop;
    this.rightTopCrop = rightTopCrop;
    this.rightView = rightView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false still lets the parent supply layout params; attachment, if
   * asked for, happens afterwards through addView, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed; if rightTop is
    // missing, id equals R.id.rightTop and the later rightTopCrop and rightView lookups are
    // skipped.
    missingId: {
      id = R.id.leftCenter;
      LinearLayout leftCenter = ViewBindings.findChildViewById(rootView, id);
      if (leftCenter == null) {
        break missingId;
      }

      id = R.id.leftCenterCrop;
      LinearLayout leftCenterCrop = ViewBindings.findChildViewById(rootView, id);
      if (leftCenterCrop == null) {
        break missingId;
      }

      id = R.id.leftToRight;
      LinearLayout leftToRight = ViewBindings.findChildViewById(rootView, id);
      if (leftToRight == null) {
        break missingId;
      }

      id = R.id.mix_audio_setting_button;
      LinearLayout mixAudioSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (mixAudioSettingButton == null) {
        break missingId;
      }

      id = R.id.rg_xiangzheng;
      LinearLayout rgXiangzheng = ViewBindings.findChildViewById(rootView, id);
      if (rgXiangzheng == null) {
        break missingId;
      }

      id = R.id.rightTop;
      LinearLayout rightTop = ViewBindings.findChildViewById(rootView, id);
      if (rightTop == null) {
        break missingId;
      }

      id = R.id.rightTopCrop;
      LinearLayout rightTopCrop = ViewBindings.findChildViewById(rootView, id);
      if (rightTopCrop == null) {
        break missingId;
      }

      id = R.id.rightView;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException
      // rather than the missing-view exception below.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ActionBarBinding((LinearLayout) rootView, leftCenter, leftCenterCrop, leftToRight,
          mixAudioSettingButton, rgXiangzheng, rightTop, rightTopCrop, rightView, rootView_);
    }
    // getResourceName turns the numeric ID into its package:type/entry string, so the message
    // names the view, ending in id/rightTop in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
