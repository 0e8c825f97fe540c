/*
 * Binds the single-choice picture option item, which has the same shape as the multi-choice option
 * binding plus a status image. bind finds the carbon FrameLayout icon container, the status
 * ImageView and the Fresco icon. It exposes the ConstraintLayout root both through getRoot and as
 * rlOptionRoot. Any missing child makes bind throw a NullPointerException naming that view's
 * resource.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseItemSingleChoiceOptionPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCourseOptionIcon;

  @NonNull
  public final ImageView ivCourseOptionStatus;

  @NonNull
  public final ConstraintLayout rlOptionRoot;

  @NonNull
  public final SimpleDraweeView sdvCourseOptionIcon;

  private CourseItemSingleChoiceOptionPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCourseOptionIcon, @NonNull ImageView ivCourseOptionStatus,
      @NonNull ConstraintLayout rlOptionRoot, @NonNull SimpleDraweeView sdvCourseOptionIcon) {
    this.rootView = rootView;
    this.flCourseOptionIcon = flCourseOptionIcon;
    this.ivCourseOptionStatus = ivCourseOptionStatus;
    this.rlOptionRoot = rlOptionRoot;
    this.sdvCourseOptionIcon = sdvCourseOptionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemSingleChoiceOptionPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemSingleChoiceOptionPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params for the root; with attachToParent
    // true, addView is called on parent, so it must not be null.
    View root = inflater.inflate(R.layout.course_item_single_choice_option_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemSingleChoiceOptionPicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and set id beforehand. For example, if flCourseOptionIcon is
    // found but ivCourseOptionStatus is not, the message names ivCourseOptionStatus, and the icon
    // is never searched.
    missingId: {
      id = R.id.flCourseOptionIcon;
      FrameLayout flCourseOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (flCourseOptionIcon == null) {
        break missingId;
      }

      id = R.id.ivCourseOptionStatus;
      ImageView ivCourseOptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseOptionStatus == null) {
        break missingId;
      }

      // The cast comes after two lookups and before the third. So with a root that is not a
      // ConstraintLayout, and both earlier views present, bind fails here with ClassCastException
      // rather than a missing-id error.
      ConstraintLayout rlOptionRoot = (ConstraintLayout) rootView;

      id = R.id.sdvCourseOptionIcon;
      SimpleDraweeView sdvCourseOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseOptionIcon == null) {
        break missingId;
      }

      // rootView and rlOptionRoot are passed as the same object, so both fields and getRoot refer
      // to one view.
      return new CourseItemSingleChoiceOptionPicBinding((ConstraintLayout) rootView,
          flCourseOptionIcon, ivCourseOptionStatus, rlOptionRoot, sdvCourseOptionIcon);
    }
    // The id left by the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
