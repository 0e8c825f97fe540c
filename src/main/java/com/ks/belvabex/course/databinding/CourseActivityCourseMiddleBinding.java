/*
 * Binds a layout with a ConstraintLayout root that exposes thirteen required children: image, text
 * and container views, a Lottie animation view and a nested binding for an included text layout.
 * Inflation always goes through bind, which resolves the ids one after another and returns only
 * when all are found, otherwise throwing with the name of the first absent id. A successful bind
 * leaves every field non-null and final, so callers can read any of them without checks.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseActivityCourseMiddleBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCourseSingleChoiceBack;

  @NonNull
  public final SimpleDraweeView ivRankOne;

  @NonNull
  public final SimpleDraweeView ivRankThree;

  @NonNull
  public final SimpleDraweeView ivRankTwo;

  /**
   * A nested binding, not a View; bind creates it from the included layout's root.
   */
  @NonNull
  public final CourseMiddleTopTextLayoutBinding layoutCourseMiddleTopText;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final RelativeLayout rlThree;

  @NonNull
  public final RelativeLayout rlTwo;

  @NonNull
  public final TextView tvBenlun;

  @NonNull
  public final TextView tvCourseMiddleRankTv;

  /**
   * Typed as FrameLayout, so only FrameLayout methods are reachable through this field.
   */
  @NonNull
  public final FrameLayout viewPagerCourseMiddle;

  /**
   * Private, so bind is the only caller; it stores the references as given and does no checks of
   * its own, relying on bind to have rejected any null.
   */
  private CourseActivityCourseMiddleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCourseSingleChoiceBack, @NonNull SimpleDraweeView ivRankOne,
      @NonNull SimpleDraweeView ivRankThree, @NonNull SimpleDraweeView ivRankTwo,
      @NonNull CourseMiddleTopTextLayoutBinding layoutCourseMiddleTopText,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RelativeLayout rlOne,
      @NonNull RelativeLayout rlRank, @NonNull RelativeLayout rlThree, @NonNull RelativeLayout rlTwo,
      @NonNull TextView tvBenlun, @NonNull TextView tvCourseMiddleRankTv,
      @NonNull FrameLayout viewPagerCourseMiddle) {
    this.rootView = rootView;
    this.ivCourseSingleChoiceBack = ivCourseSingleChoiceBack;
    this.ivRankOne = ivRankOne;
    this.ivRankThree = ivRankThree;
    this.ivRankTwo = ivRankTwo;
    this.layoutCourseMiddleTopText = layoutCourseMiddleTopText;
    this.lottieAnimationView = lottieAnimationView;
    this.rlOne = rlOne;
    this.rlRank = rlRank;
    this.rlThree = rlThree;
    this.rlTwo = rlTwo;
    this.tvBenlun = tvBenlun;
    this.tvCourseMiddleRankTv = tvCourseMiddleRankTv;
    this.viewPagerCourseMiddle = viewPagerCourseMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityCourseMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container layout params and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityCourseMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive layout params from parent;
    // the attach, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.course_activity_course_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityCourseMiddleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field-name order rather than on-screen order, so ivRankThree is checked
    // before ivRankTwo; if both rlTwo and rlThree were absent, the error would name rlThree.
    missingId: {
      id = R.id.ivCourseSingleChoiceBack;
      ImageView ivCourseSingleChoiceBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseSingleChoiceBack == null) {
        break missingId;
      }

      id = R.id.ivRankOne;
      SimpleDraweeView ivRankOne = ViewBindings.findChildViewById(rootView, id);
      if (ivRankOne == null) {
        break missingId;
      }

      id = R.id.ivRankThree;
      SimpleDraweeView ivRankThree = ViewBindings.findChildViewById(rootView, id);
      if (ivRankThree == null) {
        break missingId;
      }

      id = R.id.ivRankTwo;
      SimpleDraweeView ivRankTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRankTwo == null) {
        break missingId;
      }

      id = R.id.layoutCourseMiddleTopText;
      View layoutCourseMiddleTopText = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourseMiddleTopText == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so any exception from the nested bind surfaces before
      // lottieAnimationView and the later ids are checked.
      CourseMiddleTopTextLayoutBinding binding__layoutCourseMiddleTopText = CourseMiddleTopTextLayoutBinding.bind(layoutCourseMiddleTopText);

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rlOne;
      RelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.rlRank;
      RelativeLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.rlThree;
      RelativeLayout rlThree = ViewBindings.findChildViewById(rootView, id);
      if (rlThree == null) {
        break missingId;
      }

      id = R.id.rlTwo;
      RelativeLayout rlTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlTwo == null) {
        break missingId;
      }

      id = R.id.tv_benlun;
      TextView tvBenlun = ViewBindings.findChildViewById(rootView, id);
      if (tvBenlun == null) {
        break missingId;
      }

      id = R.id.tvCourseMiddleRankTv;
      TextView tvCourseMiddleRankTv = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseMiddleRankTv == null) {
        break missingId;
      }

      id = R.id.viewPagerCourseMiddle;
      FrameLayout viewPagerCourseMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCourseMiddle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; binding a view of another type throws
      // ClassCastException even after every lookup has succeeded.
      return new CourseActivityCourseMiddleBinding((ConstraintLayout) rootView,
          ivCourseSingleChoiceBack, ivRankOne, ivRankThree, ivRankTwo,
          binding__layoutCourseMiddleTopText, lottieAnimationView, rlOne, rlRank, rlThree, rlTwo,
          tvBenlun, tvCourseMiddleRankTv, viewPagerCourseMiddle);
    }
    // id holds whichever lookup broke out of the block; getResourceName turns it into a readable
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
