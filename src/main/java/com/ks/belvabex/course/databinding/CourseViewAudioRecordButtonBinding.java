/*
 * Wraps the course_view_audio_record_button layout, exposing its ConstraintLayout root plus nine
 * child views: four LottieAnimationViews, a FrameLayout, a CustomCircleProgressbar, a TextView and
 * two VoiceWaveViews. Both inflate overloads end in bind, which resolves every child by id in a
 * fixed order and builds the binding only when all nine exist. Fields are final and set once in
 * the private constructor, so a binding keeps referring to the views found at bind time.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ks.belvabex.course.R;
import com.ks.zaltevel.view.CustomCircleProgressbar;
import com.ks.belvabex.course.ui.view.voicewaveview.VoiceWaveView;

public final class CourseViewAudioRecordButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animateWvCourseFollowReadRight;

  @NonNull
  public final LottieAnimationView anmateWvCourseFollowReadLeft;

  @NonNull
  public final FrameLayout frCircle;

  @NonNull
  public final LottieAnimationView ivFollowReadRecordButtonAnimation;

  @NonNull
  public final LottieAnimationView ivFollowReadRecordButtonFingerAnimation;

  @NonNull
  public final CustomCircleProgressbar progressFollowReadRecord;

  @NonNull
  public final TextView tvRecordingTip;

  @NonNull
  public final VoiceWaveView wvCourseFollowReadLeft;

  @NonNull
  public final VoiceWaveView wvCourseFollowReadRight;

  /**
   * Takes the views in the same order bind finds them; only bind creates instances, and it passes
   * no nulls, so every field is non-null.
   */
  private CourseViewAudioRecordButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animateWvCourseFollowReadRight,
      @NonNull LottieAnimationView anmateWvCourseFollowReadLeft, @NonNull FrameLayout frCircle,
      @NonNull LottieAnimationView ivFollowReadRecordButtonAnimation,
      @NonNull LottieAnimationView ivFollowReadRecordButtonFingerAnimation,
      @NonNull CustomCircleProgressbar progressFollowReadRecord, @NonNull TextView tvRecordingTip,
      @NonNull VoiceWaveView wvCourseFollowReadLeft,
      @NonNull VoiceWaveView wvCourseFollowReadRight) {
    this.rootView = rootView;
    this.animateWvCourseFollowReadRight = animateWvCourseFollowReadRight;
    this.anmateWvCourseFollowReadLeft = anmateWvCourseFollowReadLeft;
    this.frCircle = frCircle;
    this.ivFollowReadRecordButtonAnimation = ivFollowReadRecordButtonAnimation;
    this.ivFollowReadRecordButtonFingerAnimation = ivFollowReadRecordButtonFingerAnimation;
    this.progressFollowReadRecord = progressFollowReadRecord;
    this.tvRecordingTip = tvRecordingTip;
    this.wvCourseFollowReadLeft = wvCourseFollowReadLeft;
    this.wvCourseFollowReadRight = wvCourseFollowReadRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseViewAudioRecordButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseViewAudioRecordButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step, so with
    // attachToParent false the new root stays detached and the caller must add it.
    View root = inflater.inflate(R.layout.course_view_audio_record_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseViewAudioRecordButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was missing, and later ids are never checked.
    missingId: {
      id = R.id.animate_wvCourseFollowReadRight;
      // findChildViewById returns null when no descendant of rootView carries the id, and that
      // null is what triggers the break.
      LottieAnimationView animateWvCourseFollowReadRight = ViewBindings.findChildViewById(rootView, id);
      if (animateWvCourseFollowReadRight == null) {
        break missingId;
      }

      id = R.id.anmate_wvCourseFollowReadLeft;
      LottieAnimationView anmateWvCourseFollowReadLeft = ViewBindings.findChildViewById(rootView, id);
      if (anmateWvCourseFollowReadLeft == null) {
        break missingId;
      }

      // Example: if both Lottie views before this one are present but fr_circle is not, this
      // lookup returns null, id stays R.id.fr_circle, and the exception names fr_circle even if
      // views checked later are also absent.
      id = R.id.fr_circle;
      FrameLayout frCircle = ViewBindings.findChildViewById(rootView, id);
      if (frCircle == null) {
        break missingId;
      }

      id = R.id.ivFollowReadRecordButtonAnimation;
      LottieAnimationView ivFollowReadRecordButtonAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowReadRecordButtonAnimation == null) {
        break missingId;
      }

      id = R.id.ivFollowReadRecordButtonFingerAnimation;
      LottieAnimationView ivFollowReadRecordButtonFingerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowReadRecordButtonFingerAnimation == null) {
        break missingId;
      }

      id = R.id.progressFollowReadRecord;
      CustomCircleProgressbar progressFollowReadRecord = ViewBindings.findChildViewById(rootView, id);
      if (progressFollowReadRecord == null) {
        break missingId;
      }

      id = R.id.tvRecordingTip;
      TextView tvRecordingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTip == null) {
        break missingId;
      }

      id = R.id.wvCourseFollowReadLeft;
      VoiceWaveView wvCourseFollowReadLeft = ViewBindings.findChildViewById(rootView, id);
      if (wvCourseFollowReadLeft == null) {
        break missingId;
      }

      id = R.id.wvCourseFollowReadRight;
      VoiceWaveView wvCourseFollowReadRight = ViewBindings.findChildViewById(rootView, id);
      if (wvCourseFollowReadRight == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires a ConstraintLayout root,
      // otherwise ClassCastException is thrown.
      return new CourseViewAudioRecordButtonBinding((ConstraintLayout) rootView,
          animateWvCourseFollowReadRight, anmateWvCourseFollowReadLeft, frCircle,
          ivFollowReadRecordButtonAnimation, ivFollowReadRecordButtonFingerAnimation,
          progressFollowReadRecord, tvRecordingTip, wvCourseFollowReadLeft, wvCourseFollowReadRight);
    }
    // The resource name in package:type/entry form lets the message identify which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
