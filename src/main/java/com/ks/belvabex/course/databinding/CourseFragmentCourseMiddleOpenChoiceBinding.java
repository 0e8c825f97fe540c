/*
 * Binds the course_fragment_course_middle_open_choice layout to seven typed child views: a nested
 * ConstraintLayout group, three ChoicePicView options, a CourseStemView, a SimpleDraweeView and a
 * CourseChoiceBgView. The root, itself a ConstraintLayout, is kept private and returned by
 * getRoot. Both inflate overloads inflate the layout detached, optionally add it to a parent, and
 * pass the root to bind. bind resolves the seven ids in a fixed order and builds the binding only
 * when all are found, so no field of a returned instance is null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.ChoicePicView;
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.choice.CourseChoiceBgView;

public final class CourseFragmentCourseMiddleOpenChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout distinct from the root; it is found by its own id, and bind never uses it
   * as the root.
   */
  @NonNull
  public final ConstraintLayout choiceGroup;

  @NonNull
  public final ChoicePicView choiceView1;

  @NonNull
  public final ChoicePicView choiceView2;

  @NonNull
  public final ChoicePicView choiceView3;

  @NonNull
  public final CourseStemView ivPlay;

  @NonNull
  public final SimpleDraweeView sdvChoiceBg;

  @NonNull
  public final CourseChoiceBgView viewOpenChoiceBg;

  /**
   * Private, so instances exist only after bind has confirmed all seven views.
   */
  private CourseFragmentCourseMiddleOpenChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout choiceGroup, @NonNull ChoicePicView choiceView1,
      @NonNull ChoicePicView choiceView2, @NonNull ChoicePicView choiceView3,
      @NonNull CourseStemView ivPlay, @NonNull SimpleDraweeView sdvChoiceBg,
      @NonNull CourseChoiceBgView viewOpenChoiceBg) {
    this.rootView = rootView;
    this.choiceGroup = choiceGroup;
    this.choiceView1 = choiceView1;
    this.choiceView2 = choiceView2;
    this.choiceView3 = choiceView3;
    this.ivPlay = ivPlay;
    this.sdvChoiceBg = sdvChoiceBg;
    this.viewOpenChoiceBg = viewOpenChoiceBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleOpenChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes null and false, giving a root that is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleOpenChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns this layout's root rather than
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_open_choice, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleOpenChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view; for example,
    // a missing choiceView2 skips choiceView3 and the later lookups, and the message names
    // choiceView2.
    missingId: {
      id = R.id.choiceGroup;
      ConstraintLayout choiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = R.id.choiceView1;
      // findChildViewById searches every level below rootView, so the choice views are found
      // whether or not they sit inside choiceGroup.
      ChoicePicView choiceView1 = ViewBindings.findChildViewById(rootView, id);
      if (choiceView1 == null) {
        break missingId;
      }

      id = R.id.choiceView2;
      ChoicePicView choiceView2 = ViewBindings.findChildViewById(rootView, id);
      if (choiceView2 == null) {
        break missingId;
      }

      id = R.id.choiceView3;
      ChoicePicView choiceView3 = ViewBindings.findChildViewById(rootView, id);
      if (choiceView3 == null) {
        break missingId;
      }

      id = R.id.iv_play;
      CourseStemView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.sdvChoiceBg;
      SimpleDraweeView sdvChoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvChoiceBg == null) {
        break missingId;
      }

      id = R.id.viewOpenChoiceBg;
      CourseChoiceBgView viewOpenChoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenChoiceBg == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new CourseFragmentCourseMiddleOpenChoiceBinding((ConstraintLayout) rootView, choiceGroup,
          choiceView1, choiceView2, choiceView3, ivPlay, sdvChoiceBg, viewOpenChoiceBg);
    }
    // Turns the id left over from the failed lookup into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
