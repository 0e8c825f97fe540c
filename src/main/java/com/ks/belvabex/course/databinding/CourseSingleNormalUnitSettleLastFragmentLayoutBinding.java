/*
 * Binds the course_single_normal_unit_settle_last_fragment_layout layout, rooted in a
 * LinearLayout, to sixteen typed child fields: a LottieAnimationView, a platform ImageView, five
 * SimpleDraweeViews, a nested LinearLayout, six RelativeLayouts and two TextViews. Both inflate
 * overloads end in bind, which resolves the children one at a time in a fixed order. bind passes
 * them to the private constructor only when none is missing. The binding holds these references
 * and nothing else; it neither changes the views nor keeps other state.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseSingleNormalUnitSettleLastFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  /**
   * Typed as LottieAnimationView rather than an image class, so Lottie's API is the one available
   * on it.
   */
  @NonNull
  public final LottieAnimationView ivPet;

  @NonNull
  public final SimpleDraweeView ivRankOne;

  @NonNull
  public final SimpleDraweeView ivRankThree;

  @NonNull
  public final SimpleDraweeView ivRankTwo;

  @NonNull
  public final SimpleDraweeView ivStars;

  /**
   * A LinearLayout found inside the root, distinct from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout llReview;

  @NonNull
  public final RelativeLayout rlLastSettleAgain;

  @NonNull
  public final RelativeLayout rlLastSettleLearningReport;

  /**
   * Found through the id rl_lottie, so renaming this field does not rename the id it is looked up
   * by.
   */
  @NonNull
  public final RelativeLayout rlLottie;

  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final RelativeLayout rlThree;

  @NonNull
  public final RelativeLayout rlTwo;

  @NonNull
  public final SimpleDraweeView sdvCourseListItemIcon;

  @NonNull
  public final TextView tvCourseAgain;

  @NonNull
  public final TextView tvNextOrReport;

  /**
   * Parameter order must match the argument order in bind: several parameters share a type, so a
   * swap would still compile while wiring the wrong views.
   */
  private CourseSingleNormalUnitSettleLastFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNext, @NonNull LottieAnimationView ivPet,
      @NonNull SimpleDraweeView ivRankOne, @NonNull SimpleDraweeView ivRankThree,
      @NonNull SimpleDraweeView ivRankTwo, @NonNull SimpleDraweeView ivStars,
      @NonNull LinearLayout llReview, @NonNull RelativeLayout rlLastSettleAgain,
      @NonNull RelativeLayout rlLastSettleLearningReport, @NonNull RelativeLayout rlLottie,
      @NonNull RelativeLayout rlOne, @NonNull RelativeLayout rlThree, @NonNull RelativeLayout rlTwo,
      @NonNull SimpleDraweeView sdvCourseListItemIcon, @NonNull TextView tvCourseAgain,
      @NonNull TextView tvNextOrReport) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPet = ivPet;
    this.ivRankOne = ivRankOne;
    this.ivRankThree = ivRankThree;
    this.ivRankTwo = ivRankTwo;
    this.ivStars = ivStars;
    this.llReview = llReview;
    this.rlLastSettleAgain = rlLastSettleAgain;
    this.rlLastSettleLearningReport = rlLastSettleLearningReport;
    this.rlLottie = rlLottie;
    this.rlOne = rlOne;
    this.rlThree = rlThree;
    this.rlTwo = rlTwo;
    this.sdvCourseListItemIcon = sdvCourseListItemIcon;
    this.tvCourseAgain = tvCourseAgain;
    this.tvNextOrReport = tvNextOrReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSingleNormalUnitSettleLastFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSingleNormalUnitSettleLastFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching, when requested, is done by addView below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.course_single_normal_unit_settle_last_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSingleNormalUnitSettleLastFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All sixteen lookups must succeed; the first null ends the block with id still holding that
    // view's id, so later views are not searched.
    missingId: {
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // Uses R.id.iv_pet, the underscore spelling, unlike the camelCase ids around it; a layout
      // that renamed this id would make bind throw here.
      id = R.id.iv_pet;
      LottieAnimationView ivPet = ViewBindings.findChildViewById(rootView, id);
      if (ivPet == null) {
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

      id = R.id.ivStars;
      SimpleDraweeView ivStars = ViewBindings.findChildViewById(rootView, id);
      if (ivStars == null) {
        break missingId;
      }

      id = R.id.llReview;
      LinearLayout llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
        break missingId;
      }

      id = R.id.rlLastSettleAgain;
      RelativeLayout rlLastSettleAgain = ViewBindings.findChildViewById(rootView, id);
      if (rlLastSettleAgain == null) {
        break missingId;
      }

      id = R.id.rlLastSettleLearningReport;
      RelativeLayout rlLastSettleLearningReport = ViewBindings.findChildViewById(rootView, id);
      if (rlLastSettleLearningReport == null) {
        break missingId;
      }

      // Likewise uses R.id.rl_lottie, so the layout must keep the underscore spelling for this
      // view to be found.
      id = R.id.rl_lottie;
      RelativeLayout rlLottie = ViewBindings.findChildViewById(rootView, id);
      if (rlLottie == null) {
        break missingId;
      }

      id = R.id.rlOne;
      RelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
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

      id = R.id.sdvCourseListItemIcon;
      SimpleDraweeView sdvCourseListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseListItemIcon == null) {
        break missingId;
      }

      id = R.id.tvCourseAgain;
      TextView tvCourseAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseAgain == null) {
        break missingId;
      }

      id = R.id.tvNextOrReport;
      TextView tvNextOrReport = ViewBindings.findChildViewById(rootView, id);
      if (tvNextOrReport == null) {
        break missingId;
      }

      // Reached only with all sixteen views non-null; the cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new CourseSingleNormalUnitSettleLastFragmentLayoutBinding((LinearLayout) rootView,
          ivNext, ivPet, ivRankOne, ivRankThree, ivRankTwo, ivStars, llReview, rlLastSettleAgain,
          rlLastSettleLearningReport, rlLottie, rlOne, rlThree, rlTwo, sdvCourseListItemIcon,
          tvCourseAgain, tvNextOrReport);
    }
    // getResourceName converts the id into its full resource name. For example, if only
    // tvNextOrReport were absent, all fifteen earlier lookups would pass and the message would end
    // with id/tvNextOrReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
