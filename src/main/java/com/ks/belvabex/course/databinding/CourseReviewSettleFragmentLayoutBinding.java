/*
 * Binds the views of the course_review_settle_fragment_layout layout, whose root is a
 * LinearLayout, to typed final fields so callers can reach them without repeated lookups. Both
 * inflate overloads end in bind. bind fetches every required child by id, and the private
 * constructor only stores what bind found, so a returned instance holds all ten child views plus
 * the root. A layout that lacks any of those ids makes bind throw rather than return a partly
 * filled binding. Instances keep no other state and do no work after construction.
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

public final class CourseReviewSettleFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same view object that bind received.
   */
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

  private CourseReviewSettleFragmentLayoutBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static CourseReviewSettleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; a caller that
    // attaches it later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseReviewSettleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false still lets the inflater build layout
    // params from parent, and it returns the layout's own root rather than parent. The addView
    // below does the attaching, so parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.course_review_settle_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseReviewSettleFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is written just before each lookup, so when a lookup returns null and breaks out of the
    // labeled block, id still names the missing view; lookups run in field order, so only the
    // first missing id is reported.
    missingId: {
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

      // Reached only when all ten lookups succeed; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new CourseReviewSettleFragmentLayoutBinding((LinearLayout) rootView, ivRankOne,
          ivRankThree, ivRankTwo, ivStars, rlOne, rlSettleAgain, rlSettleNext, rlThree, rlTwo,
          tvCourseAgain);
    }
    // Turns the numeric id into its resource name; for example, if ivRankOne was found but
    // ivRankThree was not, the message ends with id/ivRankThree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
