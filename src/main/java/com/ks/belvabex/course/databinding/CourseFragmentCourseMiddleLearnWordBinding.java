/*
 * Wraps a view inflated from course_fragment_course_middle_learn_word, exposing five required
 * child views as public final fields and the ConstraintLayout root through getRoot. Both inflate
 * overloads funnel into bind, which finds each child by id in declaration order and constructs the
 * binding only when all five exist; otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.GridVoiceView;

public final class CourseFragmentCourseMiddleLearnWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CourseStemView btnPlay;

  @NonNull
  public final GridVoiceView gvVoiceView;

  @NonNull
  public final SimpleDraweeView ivIpGif;

  @NonNull
  public final LottieAnimationView sdvFinger;

  /**
   * Typed as a plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View strokeView;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads that call
   * it.
   */
  private CourseFragmentCourseMiddleLearnWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CourseStemView btnPlay, @NonNull GridVoiceView gvVoiceView,
      @NonNull SimpleDraweeView ivIpGif, @NonNull LottieAnimationView sdvFinger,
      @NonNull View strokeView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.gvVoiceView = gvVoiceView;
    this.ivIpGif = ivIpGif;
    this.sdvFinger = sdvFinger;
    this.strokeView = strokeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleLearnWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: no parent supplies layout params and nothing is added to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleLearnWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachment is wanted, so inflate returns the new root itself;
    // adding it happens below and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_learn_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleLearnWordBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block with id still set to that view's id; the lookups
    // after it are skipped.
    missingId: {
      id = R.id.btnPlay;
      CourseStemView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.gvVoiceView;
      GridVoiceView gvVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (gvVoiceView == null) {
        break missingId;
      }

      id = R.id.ivIpGif;
      SimpleDraweeView ivIpGif = ViewBindings.findChildViewById(rootView, id);
      if (ivIpGif == null) {
        break missingId;
      }

      id = R.id.sdvFinger;
      LottieAnimationView sdvFinger = ViewBindings.findChildViewById(rootView, id);
      if (sdvFinger == null) {
        break missingId;
      }

      id = R.id.strokeView;
      View strokeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all five children were found.
      return new CourseFragmentCourseMiddleLearnWordBinding((ConstraintLayout) rootView, btnPlay,
          gvVoiceView, ivIpGif, sdvFinger, strokeView);
    }
    // Turns the failed id into its resource name, for example one ending in id/sdvFinger, so the
    // exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
