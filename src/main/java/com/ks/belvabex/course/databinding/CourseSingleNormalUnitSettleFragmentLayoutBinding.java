/*
 * Binds the course_single_normal_unit_settle_fragment_layout layout, rooted in a LinearLayout, to
 * five typed child fields: two SimpleDraweeViews, two RelativeLayouts and a TextView. Callers
 * either inflate the layout or pass an already inflated root to bind. Both routes check every
 * child id before the private constructor stores the views, so no field of a returned binding is
 * null.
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

public final class CourseSingleNormalUnitSettleFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivStars;

  @NonNull
  public final RelativeLayout rlSettleAgain;

  @NonNull
  public final RelativeLayout rlSettleNext;

  /**
   * Each binding resolves ids only inside its own root, so this field and the same-named field of
   * the settle-last binding refer to different view objects.
   */
  @NonNull
  public final SimpleDraweeView sdvCourseListItemIcon;

  @NonNull
  public final TextView tvCourseAgain;

  private CourseSingleNormalUnitSettleFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivStars, @NonNull RelativeLayout rlSettleAgain,
      @NonNull RelativeLayout rlSettleNext, @NonNull SimpleDraweeView sdvCourseListItemIcon,
      @NonNull TextView tvCourseAgain) {
    this.rootView = rootView;
    this.ivStars = ivStars;
    this.rlSettleAgain = rlSettleAgain;
    this.rlSettleNext = rlSettleNext;
    this.sdvCourseListItemIcon = sdvCourseListItemIcon;
    this.tvCourseAgain = tvCourseAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSingleNormalUnitSettleFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSingleNormalUnitSettleFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards by addView, so the returned binding's root is the
    // layout root, never parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.course_single_normal_unit_settle_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSingleNormalUnitSettleFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. For example, if ivStars and rlSettleAgain are
    // found but rlSettleNext is not, the break leaves id at R.id.rlSettleNext and the exception
    // names that view; sdvCourseListItemIcon and tvCourseAgain are never searched.
    missingId: {
      id = R.id.ivStars;
      SimpleDraweeView ivStars = ViewBindings.findChildViewById(rootView, id);
      if (ivStars == null) {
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

      return new CourseSingleNormalUnitSettleFragmentLayoutBinding((LinearLayout) rootView, ivStars,
          rlSettleAgain, rlSettleNext, sdvCourseListItemIcon, tvCourseAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
