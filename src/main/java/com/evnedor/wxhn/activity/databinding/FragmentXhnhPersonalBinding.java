/*
 * Gives typed, non-null access to the views of the fragment_xiangwen_home layout: a RelativeLayout
 * root and twenty-one required descendants, among them app bar parts, a ViewPager with a
 * DslTabLayout, image views, text views and two ViewFlippers. Both inflate overloads end in bind,
 * which looks up each descendant in a fixed order and either constructs the binding or throws,
 * naming the first absent ID. The root appears both in the private root field, returned by
 * getRoot, and in the public rootView field, and both hold the same object.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.angcyo.tablayout.DslTabLayout;
import com.evnedor.wxhn.activity.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentXhnhPersonalBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same RelativeLayout as rootView.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSubmit;

  /**
   * Filled from the view whose ID is R.id.comment, not an ID matching the field name; changing
   * that layout ID changes this field's source.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout continuousVelocity;

  /**
   * Filled from the view with ID R.id.hideable.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imBig;

  @NonNull
  public final ImageView imBigPic;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout layoutTime;

  /**
   * Filled from the view with ID R.id.main.
   */
  @NonNull
  public final ViewPager mainPager;

  @NonNull
  public final CoordinatorLayout parentMatrix;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DslTabLayout tablayoutViewpager;

  /**
   * Declared as plain View, so the element behind tag_accessibility_pane_title may be of any View
   * type.
   */
  @NonNull
  public final View tagAccessibilityPaneTitle;

  @NonNull
  public final LinearLayout tagOnReceiveContentListener;

  @NonNull
  public final LinearLayout topSecRightBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as VocTextView, so the element with ID tv_live must be that class or a subclass,
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final VocTextView tvLive;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final ViewFlipper vfShowOrHidePw;

  @NonNull
  public final ViewFlipper vfSignBtn;

  /**
   * Private; bind is the only caller and passes arguments in the declared field order.
   */
  private FragmentXhnhPersonalBinding(@NonNull RelativeLayout root, @NonNull ImageView btnBack,
      @NonNull ImageView btnSubmit, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout continuousVelocity, @NonNull AppBarLayout appBar,
      @NonNull ImageView imBig, @NonNull ImageView imBigPic, @NonNull ImageView ivLeft,
      @NonNull LinearLayout layoutTime, @NonNull ViewPager mainPager,
      @NonNull CoordinatorLayout parentMatrix, @NonNull RelativeLayout rootView,
      @NonNull DslTabLayout tablayoutViewpager, @NonNull View tagAccessibilityPaneTitle,
      @NonNull LinearLayout tagOnReceiveContentListener, @NonNull LinearLayout topSecRightBtn,
      @NonNull TextView tvTitle, @NonNull VocTextView tvLive, @NonNull TextView tvAvatar,
      @NonNull TextView tvUserAgreement, @NonNull ViewFlipper vfShowOrHidePw,
      @NonNull ViewFlipper vfSignBtn) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.collapsingToolbar = collapsingToolbar;
    this.continuousVelocity = continuousVelocity;
    this.appBar = appBar;
    this.imBig = imBig;
    this.imBigPic = imBigPic;
    this.ivLeft = ivLeft;
    this.layoutTime = layoutTime;
    this.mainPager = mainPager;
    this.parentMatrix = parentMatrix;
    this.rootView = rootView;
    this.tablayoutViewpager = tablayoutViewpager;
    this.tagAccessibilityPaneTitle = tagAccessibilityPaneTitle;
    this.tagOnReceiveContentListener = tagOnReceiveContentListener;
    this.topSecRightBtn = topSecRightBtn;
    this.tvTitle = tvTitle;
    this.tvLive = tvLive;
    this.tvAvatar = tvAvatar;
    this.tvUserAgreement = tvUserAgreement;
    this.vfShowOrHidePw = vfShowOrHidePw;
    this.vfSignBtn = vfSignBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FragmentXhnhPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXhnhPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root itself rather than the
    // parent, which bind needs; attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_xiangwen_home, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID is required with no optional views, so removing any of them from the layout
   * makes bind throw.
   */
  @NonNull
  public static FragmentXhnhPersonalBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return to the code after this block, with id left at the failed
    // lookup; a missing im_big leaves id equal to R.id.im_big and skips the remaining fifteen
    // lookups.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      ImageView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.comment;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.continuousVelocity;
      FrameLayout continuousVelocity = ViewBindings.findChildViewById(rootView, id);
      if (continuousVelocity == null) {
        break missingId;
      }

      id = R.id.hideable;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.im_big;
      ImageView imBig = ViewBindings.findChildViewById(rootView, id);
      if (imBig == null) {
        break missingId;
      }

      id = R.id.im_big_pic;
      ImageView imBigPic = ViewBindings.findChildViewById(rootView, id);
      if (imBigPic == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.main;
      ViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.parent_matrix;
      CoordinatorLayout parentMatrix = ViewBindings.findChildViewById(rootView, id);
      if (parentMatrix == null) {
        break missingId;
      }

      // The root cast sits mid-sequence: if the eleven earlier lookups succeed but the root is not
      // a RelativeLayout, a ClassCastException is thrown here and the later IDs are never checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tablayout_viewpager;
      DslTabLayout tablayoutViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutViewpager == null) {
        break missingId;
      }

      id = R.id.tag_accessibility_pane_title;
      View tagAccessibilityPaneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagAccessibilityPaneTitle == null) {
        break missingId;
      }

      id = R.id.tag_on_receive_content_listener;
      LinearLayout tagOnReceiveContentListener = ViewBindings.findChildViewById(rootView, id);
      if (tagOnReceiveContentListener == null) {
        break missingId;
      }

      id = R.id.top_sec_right_btn;
      LinearLayout topSecRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (topSecRightBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_live;
      VocTextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.vf_show_or_hide_pw;
      ViewFlipper vfShowOrHidePw = ViewBindings.findChildViewById(rootView, id);
      if (vfShowOrHidePw == null) {
        break missingId;
      }

      id = R.id.vf_sign_btn;
      ViewFlipper vfSignBtn = ViewBindings.findChildViewById(rootView, id);
      if (vfSignBtn == null) {
        break missingId;
      }

      // The first argument and rootView_ are casts of the same rootView, so root and rootView end
      // up identical.
      return new FragmentXhnhPersonalBinding((RelativeLayout) rootView, btnBack, btnSubmit,
          collapsingToolbar, continuousVelocity, appBar, imBig, imBigPic, ivLeft, layoutTime,
          mainPager, parentMatrix, rootView_, tablayoutViewpager, tagAccessibilityPaneTitle,
          tagOnReceiveContentListener, topSecRightBtn, tvTitle, tvLive, tvAvatar, tvUserAgreement,
          vfShowOrHidePw, vfSignBtn);
    }
    // Only reached through a break; getResourceName gives the package:type/entry form, so a
    // missing vf_sign_btn yields a message ending in id/vf_sign_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle a layout that lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
