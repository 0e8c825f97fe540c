/*
 * Binds the course_fragment_course_middle_multi_pictures_first layout to five typed child views,
 * including a ConstraintLayout Guideline, and its ConstraintLayout root. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, and then hand the root
 * to bind. bind looks the children up by id in declaration order and builds the binding only when
 * every one is present, otherwise throwing a NullPointerException that names the first missing id.
 * Every public field is therefore non-null on any instance a caller receives.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CourseFragmentCourseMiddleMultiPicturesFirstBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView courseMutiPictureFirstFlowTip;

  /**
   * Although a Guideline is only a positioning helper, it is required here like the other views,
   * so removing guide_horizontal from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final SimpleDraweeView imgCourseMutiPictureFirstLeft;

  @NonNull
  public final CourseStemView imgCourseMutiPictureFirstVoicePlay;

  @NonNull
  public final TextView txtCourseMutiPictureFirstTips;

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private CourseFragmentCourseMiddleMultiPicturesFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView courseMutiPictureFirstFlowTip, @NonNull Guideline guideHorizontal,
      @NonNull SimpleDraweeView imgCourseMutiPictureFirstLeft,
      @NonNull CourseStemView imgCourseMutiPictureFirstVoicePlay,
      @NonNull TextView txtCourseMutiPictureFirstTips) {
    this.rootView = rootView;
    this.courseMutiPictureFirstFlowTip = courseMutiPictureFirstFlowTip;
    this.guideHorizontal = guideHorizontal;
    this.imgCourseMutiPictureFirstLeft = imgCourseMutiPictureFirstLeft;
    this.imgCourseMutiPictureFirstVoicePlay = imgCourseMutiPictureFirstVoicePlay;
    this.txtCourseMutiPictureFirstTips = txtCourseMutiPictureFirstTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleMultiPicturesFirstBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides later where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleMultiPicturesFirstBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so inflate returns this layout's own root; parent, when
    // given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_multi_pictures_first, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleMultiPicturesFirstBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the constructor call with id still holding the failed
    // lookup's id; for example, if guide_horizontal is missing, the three lookups after it never
    // run and the message names guide_horizontal.
    missingId: {
      id = R.id.course_muti_picture_first_flow_tip;
      // findChildViewById looks through the views below rootView at any depth, excluding rootView
      // itself, and returns null when none has the id.
      LottieAnimationView courseMutiPictureFirstFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (courseMutiPictureFirstFlowTip == null) {
        break missingId;
      }

      id = R.id.guide_horizontal;
      Guideline guideHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal == null) {
        break missingId;
      }

      id = R.id.img_course_muti_picture_first_left;
      SimpleDraweeView imgCourseMutiPictureFirstLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgCourseMutiPictureFirstLeft == null) {
        break missingId;
      }

      id = R.id.img_course_muti_picture_first_voice_play;
      CourseStemView imgCourseMutiPictureFirstVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (imgCourseMutiPictureFirstVoicePlay == null) {
        break missingId;
      }

      id = R.id.txt_course_muti_picture_first_tips;
      TextView txtCourseMutiPictureFirstTips = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseMutiPictureFirstTips == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CourseFragmentCourseMiddleMultiPicturesFirstBinding((ConstraintLayout) rootView,
          courseMutiPictureFirstFlowTip, guideHorizontal, imgCourseMutiPictureFirstLeft,
          imgCourseMutiPictureFirstVoicePlay, txtCourseMutiPictureFirstTips);
    }
    // getResourceName maps the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
