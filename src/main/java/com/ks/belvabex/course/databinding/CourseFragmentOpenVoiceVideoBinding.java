/*
 * Binds the views of one course layout into typed, final fields so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout resource, optionally attaches it
 * to a parent, then hands the root to bind. bind looks up every required child by id, in a fixed
 * order, and passes them all to the private constructor. If any child is absent, binding stops
 * with an exception naming that id, so no instance exists with a null field.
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
import com.ks.component.ui.view.rclayout.RCRelativeLayout;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.audioquestion.CourseAudioRecordButtonView;

/**
 * Each instance holds the same view objects for its whole life, because every field is final and
 * set once in the constructor.
 */
public final class CourseFragmentOpenVoiceVideoBinding implements ViewBinding {
  /**
   * Set to the same view that bind searched, after a cast to ConstraintLayout, and returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anmatVoice;

  @NonNull
  public final FrameLayout ecvCourseMiddleStemVideoPlayer;

  @NonNull
  public final FrameLayout frLoading;

  @NonNull
  public final ImageView icNext;

  @NonNull
  public final SimpleDraweeView icUser;

  @NonNull
  public final ImageView icUserVoice;

  @NonNull
  public final ImageView imNotRecord;

  @NonNull
  public final SimpleDraweeView imgBackground;

  @NonNull
  public final LottieAnimationView ivIp;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final SimpleDraweeView sdvCourseMiddleStemVideoThumbnail;

  @NonNull
  public final RCRelativeLayout sdvCourseOpenVoiceIcon;

  /**
   * A Guideline is itself a View, so it is found by id and checked like the other children.
   */
  @NonNull
  public final Guideline topguide;

  @NonNull
  public final TextView tvCourseMiddleStemVideoReplay;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final CourseAudioRecordButtonView viewRecordButton;

  /**
   * Only bind calls this, and only after each lookup returned non-null, so every argument here is
   * a non-null view.
   */
  private CourseFragmentOpenVoiceVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anmatVoice, @NonNull FrameLayout ecvCourseMiddleStemVideoPlayer,
      @NonNull FrameLayout frLoading, @NonNull ImageView icNext, @NonNull SimpleDraweeView icUser,
      @NonNull ImageView icUserVoice, @NonNull ImageView imNotRecord,
      @NonNull SimpleDraweeView imgBackground, @NonNull LottieAnimationView ivIp,
      @NonNull LottieAnimationView ivLoading,
      @NonNull SimpleDraweeView sdvCourseMiddleStemVideoThumbnail,
      @NonNull RCRelativeLayout sdvCourseOpenVoiceIcon, @NonNull Guideline topguide,
      @NonNull TextView tvCourseMiddleStemVideoReplay, @NonNull TextView tvVoiceLength,
      @NonNull CourseAudioRecordButtonView viewRecordButton) {
    this.rootView = rootView;
    this.anmatVoice = anmatVoice;
    this.ecvCourseMiddleStemVideoPlayer = ecvCourseMiddleStemVideoPlayer;
    this.frLoading = frLoading;
    this.icNext = icNext;
    this.icUser = icUser;
    this.icUserVoice = icUserVoice;
    this.imNotRecord = imNotRecord;
    this.imgBackground = imgBackground;
    this.ivIp = ivIp;
    this.ivLoading = ivLoading;
    this.sdvCourseMiddleStemVideoThumbnail = sdvCourseMiddleStemVideoThumbnail;
    this.sdvCourseOpenVoiceIcon = sdvCourseOpenVoiceIcon;
    this.topguide = topguide;
    this.tvCourseMiddleStemVideoReplay = tvCourseMiddleStemVideoReplay;
    this.tvVoiceLength = tvVoiceLength;
    this.viewRecordButton = viewRecordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root itself, so a caller that attaches or removes it moves the whole bound tree.
    return rootView;
  }

  @NonNull
  public static CourseFragmentOpenVoiceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout parameters from, so
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentOpenVoiceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent, which is the view bind must search; attaching is done by hand below.
    View root = inflater.inflate(R.layout.course_fragment_open_voice_video, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static CourseFragmentOpenVoiceVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any break leaves this block and reaches the throw below; only a fall-through to the return
    // inside yields a binding.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported;
      // if both anmat_voice and fr_loading are absent, the message names anmat_voice.
      id = com.ks.belvabex.course.R.id.anmat_voice;
      // The search covers descendants of rootView, not only its direct children, so nested views
      // in the layout are found too.
      LottieAnimationView anmatVoice = ViewBindings.findChildViewById(rootView, id);
      if (anmatVoice == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.ecvCourseMiddleStemVideoPlayer;
      FrameLayout ecvCourseMiddleStemVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ecvCourseMiddleStemVideoPlayer == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.fr_loading;
      FrameLayout frLoading = ViewBindings.findChildViewById(rootView, id);
      if (frLoading == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.ic_next;
      ImageView icNext = ViewBindings.findChildViewById(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.ic_user;
      SimpleDraweeView icUser = ViewBindings.findChildViewById(rootView, id);
      if (icUser == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.ic_user_voice;
      ImageView icUserVoice = ViewBindings.findChildViewById(rootView, id);
      if (icUserVoice == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.im_not_record;
      ImageView imNotRecord = ViewBindings.findChildViewById(rootView, id);
      if (imNotRecord == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.img_background;
      SimpleDraweeView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.iv_ip;
      LottieAnimationView ivIp = ViewBindings.findChildViewById(rootView, id);
      if (ivIp == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.sdvCourseMiddleStemVideoThumbnail;
      SimpleDraweeView sdvCourseMiddleStemVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseMiddleStemVideoThumbnail == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.sdv_course_open_voice_icon;
      RCRelativeLayout sdvCourseOpenVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseOpenVoiceIcon == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.topguide;
      Guideline topguide = ViewBindings.findChildViewById(rootView, id);
      if (topguide == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.tvCourseMiddleStemVideoReplay;
      TextView tvCourseMiddleStemVideoReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseMiddleStemVideoReplay == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.tv_voice_length;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = com.ks.belvabex.course.R.id.view_record_button;
      CourseAudioRecordButtonView viewRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordButton == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so the constructor never gets a null
      // view.
      return new CourseFragmentOpenVoiceVideoBinding((ConstraintLayout) rootView, anmatVoice,
          ecvCourseMiddleStemVideoPlayer, frLoading, icNext, icUser, icUserVoice, imNotRecord,
          imgBackground, ivIp, ivLoading, sdvCourseMiddleStemVideoThumbnail,
          sdvCourseOpenVoiceIcon, topguide, tvCourseMiddleStemVideoReplay, tvVoiceLength,
          viewRecordButton);
    }
    // Turns the numeric id into its full resource name so the message shows a readable identifier
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a broken layout and fails at bind time, rather than leaving a
    // field that would fail later on use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
