/*
 * Binds a layout with a RelativeLayout root exposing eleven required children: an ImageView, three
 * SimpleDraweeView images, a Lottie view, four RelativeLayout containers, a text view and a
 * LimitSlideDirectionViewPager. The rank, Lottie and tv_benlun ids are the same ones
 * CourseActivityCourseMiddleBinding looks up, though each binding searches only beneath its own
 * root. Every route to an instance runs through bind, which either finds all eleven ids or throws.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.LimitSlideDirectionViewPager;
import com.ks.belvabex.course.R;

public final class CourseActivityCourseReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCourseReviewBack;

  @NonNull
  public final SimpleDraweeView ivRankOne;

  @NonNull
  public final SimpleDraweeView ivRankThree;

  @NonNull
  public final SimpleDraweeView ivRankTwo;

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

  /**
   * bind assigns the found view to this type, so a view with this id that is not a
   * LimitSlideDirectionViewPager fails with ClassCastException at the lookup.
   */
  @NonNull
  public final LimitSlideDirectionViewPager viewPagerCourseReview;

  /**
   * Only bind calls this, after every lookup has produced a non-null view, so no null checks are
   * repeated here.
   */
  private CourseActivityCourseReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCourseReviewBack, @NonNull SimpleDraweeView ivRankOne,
      @NonNull SimpleDraweeView ivRankThree, @NonNull SimpleDraweeView ivRankTwo,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RelativeLayout rlOne,
      @NonNull RelativeLayout rlRank, @NonNull RelativeLayout rlThree, @NonNull RelativeLayout rlTwo,
      @NonNull TextView tvBenlun, @NonNull LimitSlideDirectionViewPager viewPagerCourseReview) {
    this.rootView = rootView;
    this.ivCourseReviewBack = ivCourseReviewBack;
    this.ivRankOne = ivRankOne;
    this.ivRankThree = ivRankThree;
    this.ivRankTwo = ivRankTwo;
    this.lottieAnimationView = lottieAnimationView;
    this.rlOne = rlOne;
    this.rlRank = rlRank;
    this.rlThree = rlThree;
    this.rlTwo = rlTwo;
    this.tvBenlun = tvBenlun;
    this.viewPagerCourseReview = viewPagerCourseReview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityCourseReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityCourseReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent supply layout params; the add happens
    // on the next line only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.course_activity_course_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityCourseReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if ivRankOne exists but ivRankThree is missing, the block exits with id =
    // R.id.ivRankThree even when ivRankTwo is also missing, since Three is checked first.
    missingId: {
      id = R.id.ivCourseReviewBack;
      ImageView ivCourseReviewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseReviewBack == null) {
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

      id = R.id.viewPagerCourseReview;
      LimitSlideDirectionViewPager viewPagerCourseReview = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCourseReview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new CourseActivityCourseReviewBinding((RelativeLayout) rootView, ivCourseReviewBack,
          ivRankOne, ivRankThree, ivRankTwo, lottieAnimationView, rlOne, rlRank, rlThree, rlTwo,
          tvBenlun, viewPagerCourseReview);
    }
    // id still holds the lookup that broke out; getResourceName converts it into a
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
