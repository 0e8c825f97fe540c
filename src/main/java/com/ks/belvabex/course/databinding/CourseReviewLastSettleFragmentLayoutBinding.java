/*
 * Binds a review settlement screen layout: a LinearLayout root holding four SimpleDraweeView
 * images, five RelativeLayout containers and one text view. inflate creates the tree and calls
 * bind, which looks up all ten children in a fixed order and returns a binding only if every one
 * is found. The fields are final and set once in the private constructor, so a binding stays tied
 * to the views it was built from.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseReviewLastSettleFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivRankOne;

  @NonNull
  public final SimpleDraweeView ivRankThree;

  @NonNull
  public final SimpleDraweeView ivRankTwo;

  @NonNull
  public final SimpleDraweeView ivStars;

  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final RelativeLayout rlSettleAgain;

  @NonNull
  public final RelativeLayout rlSettleNext;

  @NonNull
  public final RelativeLayout rlThree;

  @NonNull
  public final RelativeLayout rlTwo;

  @NonNull
  public final TextView tvCourseAgain;

  /**
   * Private, so the static bind is the only way to create an instance, and every field is non-null
   * when it is created.
   */
  private CourseReviewLastSettleFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivRankOne, @NonNull SimpleDraweeView ivRankThree,
      @NonNull SimpleDraweeView ivRankTwo, @NonNull SimpleDraweeView ivStars,
      @NonNull RelativeLayout rlOne, @NonNull RelativeLayout rlSettleAgain,
      @NonNull RelativeLayout rlSettleNext, @NonNull RelativeLayout rlThree,
      @NonNull RelativeLayout rlTwo, @NonNull TextView tvCourseAgain) {
    this.rootView = rootView;
    this.ivRankOne = ivRankOne;
    this.ivRankThree = ivRankThree;
    this.ivRankTwo = ivRankTwo;
    this.ivStars = ivStars;
    this.rlOne = rlOne;
    this.rlSettleAgain = rlSettleAgain;
    this.rlSettleNext = rlSettleNext;
    this.rlThree = rlThree;
    this.rlTwo = rlTwo;
    this.tvCourseAgain = tvCourseAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static CourseReviewLastSettleFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseReviewLastSettleFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; a null parent with attachToParent
    // set to true fails at the addView below.
    View root = inflater.inflate(R.layout.course_review_last_settle_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseReviewLastSettleFragmentLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so a break leaves it holding the first child that
    // could not be found.
    int id;
    missingId: {
      // Lookups follow alphabetical field order, so ivRankThree is checked before ivRankTwo; for
      // example, if both rlTwo and tvCourseAgain were absent, the message would name rlTwo,
      // because the block is left at that earlier null.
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

      id = R.id.ivStars;
      // findChildViewById searches only below the root, so a view with this id that was itself the
      // root would not be found.
      SimpleDraweeView ivStars = ViewBindings.findChildViewById(rootView, id);
      if (ivStars == null) {
        break missingId;
      }

      id = R.id.rlOne;
      RelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.rlSettleAgain;
      RelativeLayout rlSettleAgain = ViewBindings.findChildViewById(rootView, id);
      if (rlSettleAgain == null) {
        break missingId;
      }

      id = R.id.rlSettleNext;
      RelativeLayout rlSettleNext = ViewBindings.findChildViewById(rootView, id);
      if (rlSettleNext == null) {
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

      id = R.id.tvCourseAgain;
      TextView tvCourseAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseAgain == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CourseReviewLastSettleFragmentLayoutBinding((LinearLayout) rootView, ivRankOne,
          ivRankThree, ivRankTwo, ivStars, rlOne, rlSettleAgain, rlSettleNext, rlThree, rlTwo,
          tvCourseAgain);
    }
    // getResourceName converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
