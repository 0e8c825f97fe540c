/*
 * Binds the course_item_choice_pic_view layout: a ConstraintLayout root holding a carbon
 * FrameLayout, a status ImageView and a SimpleDraweeView. bind looks up three children by id and
 * takes rlOptionRoot from the root itself, so rlOptionRoot and getRoot return the same object.
 * inflate builds the layout and hands it to bind.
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

public final class CourseItemChoicePicViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A carbon FrameLayout, not android.widget.FrameLayout, so the view with this id in the layout
   * must be of that class.
   */
  @NonNull
  public final FrameLayout flCourseOptionIcon;

  @NonNull
  public final ImageView ivCourseOptionStatus;

  /**
   * Same object as rootView; it is filled by casting, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout rlOptionRoot;

  @NonNull
  public final SimpleDraweeView sdvCourseOptionIcon;

  private CourseItemChoicePicViewBinding(@NonNull ConstraintLayout rootView,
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
  public static CourseItemChoicePicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemChoicePicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.course_item_choice_pic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemChoicePicViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Each id is set before its lookup, so after a break, id holds the first missing view in the
    // order flCourseOptionIcon, ivCourseOptionStatus, sdvCourseOptionIcon.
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

      // The cast sits between lookups, so a wrong root type is reported only when the first two
      // children were found, and before sdvCourseOptionIcon is checked.
      ConstraintLayout rlOptionRoot = (ConstraintLayout) rootView;

      id = R.id.sdvCourseOptionIcon;
      // The generic lookup casts to SimpleDraweeView, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      SimpleDraweeView sdvCourseOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseOptionIcon == null) {
        break missingId;
      }

      return new CourseItemChoicePicViewBinding((ConstraintLayout) rootView, flCourseOptionIcon,
          ivCourseOptionStatus, rlOptionRoot, sdvCourseOptionIcon);
    }
    // For example, a missing sdvCourseOptionIcon gives a message ending in
    // :id/sdvCourseOptionIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
