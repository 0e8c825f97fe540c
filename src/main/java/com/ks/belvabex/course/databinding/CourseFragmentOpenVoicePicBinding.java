/*
 * Binds the picture variant of the open-voice layout, rooted in a ConstraintLayout. It has the
 * same children as the plain open-voice binding, minus the user voice background and the record
 * button frame, plus a not-recorded image and an extra drawee icon. Both inflate overloads load
 * R.layout.course_fragment_open_voice_pic and delegate to bind, which resolves all fourteen
 * children by id in field order. Any absent child stops binding with a NullPointerException that
 * names it, so no holder exists with a missing field.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.audioquestion.CourseAudioRecordButtonView;

public final class CourseFragmentOpenVoicePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anmatVoice;

  @NonNull
  public final FrameLayout frLoading;

  @NonNull
  public final ImageView icNext;

  @NonNull
  public final SimpleDraweeView icUser;

  @NonNull
  public final ImageView icUserVoice;

  /**
   * Present only in this variant, and bind requires it like every other field, so the pic layout
   * must declare im_not_record.
   */
  @NonNull
  public final ImageView imNotRecord;

  @NonNull
  public final SimpleDraweeView imgBackground;

  @NonNull
  public final CourseStemView ivCourseOpenVoiceStemVoiceAnim;

  @NonNull
  public final LottieAnimationView ivIp;

  @NonNull
  public final LottieAnimationView ivLoading;

  /**
   * Also specific to this variant and looked up after iv_loading, so its absence is reported only
   * when every earlier id has resolved.
   */
  @NonNull
  public final SimpleDraweeView sdvCourseOpenVoiceIcon;

  @NonNull
  public final Guideline topguide;

  @NonNull
  public final TextView tvVoiceLength;

  /**
   * Unlike the plain open-voice binding, no frame field wraps the record button here, so callers
   * reach only the button itself.
   */
  @NonNull
  public final CourseAudioRecordButtonView viewRecordButton;

  private CourseFragmentOpenVoicePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anmatVoice, @NonNull FrameLayout frLoading,
      @NonNull ImageView icNext, @NonNull SimpleDraweeView icUser, @NonNull ImageView icUserVoice,
      @NonNull ImageView imNotRecord, @NonNull SimpleDraweeView imgBackground,
      @NonNull CourseStemView ivCourseOpenVoiceStemVoiceAnim,
      @NonNull LottieAnimationView ivIp, @NonNull LottieAnimationView ivLoading,
      @NonNull SimpleDraweeView sdvCourseOpenVoiceIcon, @NonNull Guideline topguide,
      @NonNull TextView tvVoiceLength, @NonNull CourseAudioRecordButtonView viewRecordButton) {
    this.rootView = rootView;
    this.anmatVoice = anmatVoice;
    this.frLoading = frLoading;
    this.icNext = icNext;
    this.icUser = icUser;
    this.icUserVoice = icUserVoice;
    this.imNotRecord = imNotRecord;
    this.imgBackground = imgBackground;
    this.ivCourseOpenVoiceStemVoiceAnim = ivCourseOpenVoiceStemVoiceAnim;
    this.ivIp = ivIp;
    this.ivLoading = ivLoading;
    this.sdvCourseOpenVoiceIcon = sdvCourseOpenVoiceIcon;
    this.topguide = topguide;
    this.tvVoiceLength = tvVoiceLength;
    this.viewRecordButton = viewRecordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentOpenVoicePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentOpenVoicePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and attaching is left to addView, so bind always
    // receives the bare inflated root; addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.course_fragment_open_voice_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentOpenVoicePicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break from any check skips the constructor entirely, so no half-filled binding can be
    // returned.
    missingId: {
      id = R.id.anmat_voice;
      LottieAnimationView anmatVoice = ViewBindings.findChildViewById(rootView, id);
      if (anmatVoice == null) {
        break missingId;
      }

      id = R.id.fr_loading;
      FrameLayout frLoading = ViewBindings.findChildViewById(rootView, id);
      if (frLoading == null) {
        break missingId;
      }

      id = R.id.ic_next;
      ImageView icNext = ViewBindings.findChildViewById(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = R.id.ic_user;
      SimpleDraweeView icUser = ViewBindings.findChildViewById(rootView, id);
      if (icUser == null) {
        break missingId;
      }

      id = R.id.ic_user_voice;
      ImageView icUserVoice = ViewBindings.findChildViewById(rootView, id);
      if (icUserVoice == null) {
        break missingId;
      }

      id = R.id.im_not_record;
      ImageView imNotRecord = ViewBindings.findChildViewById(rootView, id);
      if (imNotRecord == null) {
        break missingId;
      }

      id = R.id.img_background;
      SimpleDraweeView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.iv_course_open_voice_stem_voice_anim;
      // A view with this id but of another class fails the implicit cast to CourseStemView with
      // ClassCastException, not with the missing-view error.
      CourseStemView ivCourseOpenVoiceStemVoiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseOpenVoiceStemVoiceAnim == null) {
        break missingId;
      }

      id = R.id.iv_ip;
      LottieAnimationView ivIp = ViewBindings.findChildViewById(rootView, id);
      if (ivIp == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.sdv_course_open_voice_icon;
      SimpleDraweeView sdvCourseOpenVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseOpenVoiceIcon == null) {
        break missingId;
      }

      id = R.id.topguide;
      Guideline topguide = ViewBindings.findChildViewById(rootView, id);
      if (topguide == null) {
        break missingId;
      }

      id = R.id.tv_voice_length;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = R.id.view_record_button;
      CourseAudioRecordButtonView viewRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here even though every child lookup passed.
      return new CourseFragmentOpenVoicePicBinding((ConstraintLayout) rootView, anmatVoice, frLoading,
          icNext, icUser, icUserVoice, imNotRecord, imgBackground, ivCourseOpenVoiceStemVoiceAnim,
          ivIp, ivLoading, sdvCourseOpenVoiceIcon, topguide, tvVoiceLength, viewRecordButton);
    }
    // For example, a layout lacking only sdv_course_open_voice_icon passes ten checks and breaks
    // at the eleventh, so id holds that icon's id when its name is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, with no view type or layout
    // name added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
