/*
 * Gives typed access to the recording screen's views. inflate creates the layout and hands its
 * root to bind, which wraps it in a new binding whose constructor looks up each child once by id.
 * The fields are final and set only then, so a binding always reflects the view tree it was built
 * from.
 */
package cn.com.elrotor.mobile.qiniu.short_video.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.elrotor.mobile.qiniu.short_video.R;
import cn.com.elrotor.mobile.qiniu.view.RecordButton;
import cn.com.elrotor.mobile.qiniu.view.SectionProgressBar;

/**
 * Holds typed references to the children of the activity_qiniu_video_record layout.
 */
public final class ActivityQiniuVideoRecordBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot. bind requires it to be a FrameLayout,
   * otherwise the cast throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GLSurfaceView previewView;

  @NonNull
  public final FrameLayout touchLayout;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final LinearLayout beautyPanel;

  @NonNull
  public final TextView beautyValueText;

  @NonNull
  public final SeekBar faceBeautySeekBeauty;

  @NonNull
  public final TextView whitenValueText;

  @NonNull
  public final SeekBar faceBeautySeekWhiten;

  @NonNull
  public final TextView reddenValueText;

  @NonNull
  public final SeekBar faceBeautySeekRedden;

  @NonNull
  public final LinearLayout recordControlLayout;

  @NonNull
  public final SectionProgressBar recordProgressbar;

  @NonNull
  public final RadioGroup speedGroup;

  @NonNull
  public final ImageView btnBeauty;

  @NonNull
  public final RecordButton composeRecordBtn;

  @NonNull
  public final ViewSwitcher actionSwitcher;

  @NonNull
  public final ImageView btnConfirm;

  /**
   * Private: instances come only from bind.
   */
  private ActivityQiniuVideoRecordBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Each id must be present under the root, since findViewById returns null for a missing id and
    // the field would then be null despite its mark.
    this.previewView = rootView.findViewById(R.id.preview_view);
    this.touchLayout = rootView.findViewById(R.id.touch_layout);
    this.recordTimeText = rootView.findViewById(R.id.record_time_text);
    this.btnFlash = rootView.findViewById(R.id.btn_flash);
    this.beautyPanel = rootView.findViewById(R.id.beauty_panel);
    this.beautyValueText = rootView.findViewById(R.id.beauty_value_text);
    this.faceBeautySeekBeauty = rootView.findViewById(R.id.face_beauty_seek_beauty);
    this.whitenValueText = rootView.findViewById(R.id.whiten_value_text);
    this.faceBeautySeekWhiten = rootView.findViewById(R.id.face_beauty_seek_whiten);
    this.reddenValueText = rootView.findViewById(R.id.redden_value_text);
    this.faceBeautySeekRedden = rootView.findViewById(R.id.face_beauty_seek_redden);
    this.recordControlLayout = rootView.findViewById(R.id.record_control_layout);
    this.recordProgressbar = rootView.findViewById(R.id.record_progressbar);
    this.speedGroup = rootView.findViewById(R.id.speed_group);
    this.btnBeauty = rootView.findViewById(R.id.btn_beauty);
    this.composeRecordBtn = rootView.findViewById(R.id.compose_record_btn);
    this.actionSwitcher = rootView.findViewById(R.id.action_switcher);
    this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiniuVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiniuVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params; the root is added by
    // hand below when asked.
    View root = inflater.inflate(R.layout.activity_qiniu_video_record, parent, false);
    // Attaching needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiniuVideoRecordBinding bind(@NonNull View rootView) {
    // Creates a new binding on every call, so repeated calls on one root repeat every lookup.
    return new ActivityQiniuVideoRecordBinding((FrameLayout) rootView);
  }
}
