/*
 * Binds the multi-choice picture option item. bind finds an icon container, typed as the carbon
 * library's FrameLayout rather than android.widget's, and a Fresco image. It exposes the
 * ConstraintLayout root twice, through getRoot and as rlOptionRoot. A missing child makes bind
 * throw a NullPointerException with its resource name.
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

import carbon.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseItemMultiChoiceOptionPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as carbon.widget.FrameLayout per the import, so code reading this field gets that
   * library's API.
   */
  @NonNull
  public final FrameLayout flCourseOptionIcon;

  @NonNull
  public final ConstraintLayout rlOptionRoot;

  @NonNull
  public final SimpleDraweeView sdvCourseOptionIcon;

  private CourseItemMultiChoiceOptionPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCourseOptionIcon, @NonNull ConstraintLayout rlOptionRoot,
      @NonNull SimpleDraweeView sdvCourseOptionIcon) {
    this.rootView = rootView;
    this.flCourseOptionIcon = flCourseOptionIcon;
    this.rlOptionRoot = rlOptionRoot;
    this.sdvCourseOptionIcon = sdvCourseOptionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemMultiChoiceOptionPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemMultiChoiceOptionPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build the root's layout params here; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.course_item_multi_choice_option_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemMultiChoiceOptionPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first, so the message after the block names whichever required
      // view was not found.
      id = R.id.flCourseOptionIcon;
      FrameLayout flCourseOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (flCourseOptionIcon == null) {
        break missingId;
      }

      // rlOptionRoot is the root itself, so it is taken by cast and cannot be missing. It sets no
      // id, and a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rlOptionRoot = (ConstraintLayout) rootView;

      id = R.id.sdvCourseOptionIcon;
      SimpleDraweeView sdvCourseOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseOptionIcon == null) {
        break missingId;
      }

      // rootView and rlOptionRoot end up as the same object, so changes made through either affect
      // the same view.
      return new CourseItemMultiChoiceOptionPicBinding((ConstraintLayout) rootView,
          flCourseOptionIcon, rlOptionRoot, sdvCourseOptionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
