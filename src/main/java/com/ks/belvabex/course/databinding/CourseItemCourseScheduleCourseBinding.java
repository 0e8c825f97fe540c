/*
 * Binds the course_item_course_schedule_course layout's state container, lock icon, drawee icon
 * and three text views to typed fields on one object. Both inflate overloads inflate the layout
 * and hand its root to bind. bind looks up each of the six children by id, and the private
 * constructor stores them together with the ConstraintLayout root. A missing child stops binding
 * with a NullPointerException that names its id, so a returned binding never holds null fields.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseItemCourseScheduleCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flCourseState;

  @NonNull
  public final ImageView ivCourseStateLock;

  /**
   * Typed as the Fresco SimpleDraweeView. findChildViewById's generic result is cast to this type
   * on assignment, so a layout that puts a plain ImageView under this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final SimpleDraweeView sdvItemCourseScheduleIcon;

  @NonNull
  public final TextView tvCourseScheduleCourseName;

  @NonNull
  public final TextView tvCourseScheduleCourseNo;

  @NonNull
  public final TextView tvCourseScheduleCourseStateContent;

  private CourseItemCourseScheduleCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flCourseState, @NonNull ImageView ivCourseStateLock,
      @NonNull SimpleDraweeView sdvItemCourseScheduleIcon,
      @NonNull TextView tvCourseScheduleCourseName, @NonNull TextView tvCourseScheduleCourseNo,
      @NonNull TextView tvCourseScheduleCourseStateContent) {
    this.rootView = rootView;
    this.flCourseState = flCourseState;
    this.ivCourseStateLock = ivCourseStateLock;
    this.sdvItemCourseScheduleIcon = sdvItemCourseScheduleIcon;
    this.tvCourseScheduleCourseName = tvCourseScheduleCourseName;
    this.tvCourseScheduleCourseNo = tvCourseScheduleCourseNo;
    this.tvCourseScheduleCourseStateContent = tvCourseScheduleCourseStateContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemCourseScheduleCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and without attaching; the caller adds
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemCourseScheduleCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with false, so it returns the new root rather than parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.course_item_course_schedule_course, parent, false);
    // Only when attachToParent is true is the root added to parent, so parent must be non-null in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemCourseScheduleCourseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order. The first null result breaks to the throw, leaving id at the
    // failing view; for example, a missing tvCourseScheduleCourseName means flCourseState, the
    // lock and the icon were already found.
    missingId: {
      id = R.id.flCourseState;
      ConstraintLayout flCourseState = ViewBindings.findChildViewById(rootView, id);
      if (flCourseState == null) {
        break missingId;
      }

      id = R.id.ivCourseStateLock;
      ImageView ivCourseStateLock = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseStateLock == null) {
        break missingId;
      }

      id = R.id.sdvItemCourseScheduleIcon;
      SimpleDraweeView sdvItemCourseScheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvItemCourseScheduleIcon == null) {
        break missingId;
      }

      id = R.id.tvCourseScheduleCourseName;
      TextView tvCourseScheduleCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseScheduleCourseName == null) {
        break missingId;
      }

      id = R.id.tvCourseScheduleCourseNo;
      TextView tvCourseScheduleCourseNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseScheduleCourseNo == null) {
        break missingId;
      }

      id = R.id.tvCourseScheduleCourseStateContent;
      TextView tvCourseScheduleCourseStateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseScheduleCourseStateContent == null) {
        break missingId;
      }

      // All six children were found; the root is cast to ConstraintLayout to match the field type.
      return new CourseItemCourseScheduleCourseBinding((ConstraintLayout) rootView, flCourseState,
          ivCourseStateLock, sdvItemCourseScheduleIcon, tvCourseScheduleCourseName,
          tvCourseScheduleCourseNo, tvCourseScheduleCourseStateContent);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
