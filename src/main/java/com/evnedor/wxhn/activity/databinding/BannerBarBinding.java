/*
 * Gives typed access to the views of the banner_bar layout. Both inflate methods inflate that
 * layout and hand it to bind. bind looks up each required child by id and either builds the
 * binding or throws, naming the first id it could not find. The root view is cast to LinearLayout
 * and stored twice: once as rootView and once as bannerBarLayout.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evnedor.wxhn.activity.R;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the views
 * that existed when bind ran.
 */
public final class BannerBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTts;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTopNewsMediaFollow;

  @NonNull
  public final ImageView ivTopNewsMediaHead;

  @NonNull
  public final ImageView ivTts;

  // The layout's root view, also exposed through its own id
  @NonNull
  public final LinearLayout bannerBarLayout;

  @NonNull
  public final LinearLayout llTopMedia;

  @NonNull
  public final LinearLayout llVideoOpen;

  @NonNull
  public final LottieAnimationView lottieTts;

  @NonNull
  public final VocTextView tvTopNewsMediaName;

  public BannerBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTts,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivTopNewsMediaFollow,
      @NonNull ImageView ivTopNewsMediaHead, @NonNull ImageView ivTts,
      @NonNull LinearLayout bannerBarLayout, @NonNull LinearLayout llTopMedia,
      @NonNull LinearLayout llVideoOpen, @NonNull LottieAnimationView lottieTts,
      @NonNull VocTextView tvTopNewsMediaName) {
    this.rootView = rootView;
    this.flTts = flTts;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivTopNewsMediaFollow = ivTopNewsMediaFollow;
    this.ivTopNewsMediaHead = ivTopNewsMediaHead;
    this.ivTts = ivTts;
    this.bannerBarLayout = bannerBarLayout;
    this.llTopMedia = llTopMedia;
    this.llVideoOpen = llVideoOpen;
    this.lottieTts = lottieTts;
    this.tvTopNewsMediaName = tvTopNewsMediaName;
  }

  /**
   * Returns the root as a LinearLayout rather than the plain View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes against a
    // container, so the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root instead of the
    // parent. The parent is still passed so the root's layout params can be generated for it
    // before it is added by hand.
    View root = inflater.inflate(R.layout.banner_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of the labelled block leaves the
    // id that failed. Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.fl_tts;
      FrameLayout flTts = ViewBindings.findChildViewById(rootView, id);
      if (flTts == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_top_news_media_follow;
      ImageView ivTopNewsMediaFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopNewsMediaFollow == null) {
        break missingId;
      }

      id = R.id.iv_top_news_media_head;
      ImageView ivTopNewsMediaHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTopNewsMediaHead == null) {
        break missingId;
      }

      id = R.id.iv_tts;
      ImageView ivTts = ViewBindings.findChildViewById(rootView, id);
      if (ivTts == null) {
        break missingId;
      }

      // The root is not looked up by id; it is the bannerBarLayout view itself. If the root is not
      // a LinearLayout, this cast throws ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.ll_top_media;
      LinearLayout llTopMedia = ViewBindings.findChildViewById(rootView, id);
      if (llTopMedia == null) {
        break missingId;
      }

      id = R.id.ll_video_open;
      LinearLayout llVideoOpen = ViewBindings.findChildViewById(rootView, id);
      if (llVideoOpen == null) {
        break missingId;
      }

      id = R.id.lottie_tts;
      LottieAnimationView lottieTts = ViewBindings.findChildViewById(rootView, id);
      if (lottieTts == null) {
        break missingId;
      }

      id = R.id.tv_top_news_media_name;
      VocTextView tvTopNewsMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopNewsMediaName == null) {
        break missingId;
      }

      // rootView_ is passed twice because the root fills both the rootView and bannerBarLayout
      // fields.
      return new BannerBarBinding(rootView_, flTts, ivBack, ivMore,
          ivTopNewsMediaFollow, ivTopNewsMediaHead, ivTts, rootView_, llTopMedia, llVideoOpen,
          lottieTts, tvTopNewsMediaName);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // iv_more produces a message ending in ":id/iv_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
