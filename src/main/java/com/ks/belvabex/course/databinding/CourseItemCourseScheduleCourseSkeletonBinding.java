/*
 * Binds the course_item_course_schedule_course_skeleton layout, which uses the same six child ids
 * as CourseItemCourseScheduleCourseBinding. Here sdvItemCourseScheduleIcon is typed as a plain
 * ImageView rather than a SimpleDraweeView. As in the other bindings, both inflate overloads end
 * in bind, which resolves each child by id and either returns a fully populated binding or throws
 * a NullPointerException naming the first missing view. The root is held as a ConstraintLayout and
 * returned by getRoot.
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

import com.ks.belvabex.course.R;

public final class CourseItemCourseScheduleCourseSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flCourseState;

  @NonNull
  public final ImageView ivCourseStateLock;

  /**
   * Declared as ImageView, so any ImageView subclass in the layout binds here, unlike the
   * drawee-typed field in the non-skeleton binding.
   */
  @NonNull
  public final ImageView sdvItemCourseScheduleIcon;

  @NonNull
  public final TextView tvCourseScheduleCourseName;

  @NonNull
  public final TextView tvCourseScheduleCourseNo;

  @NonNull
  public final TextView tvCourseScheduleCourseStateContent;

  private CourseItemCourseScheduleCourseSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flCourseState, @NonNull ImageView ivCourseStateLock,
      @NonNull ImageView sdvItemCourseScheduleIcon, @NonNull TextView tvCourseScheduleCourseName,
      @NonNull TextView tvCourseScheduleCourseNo,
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
  public static CourseItemCourseScheduleCourseSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemCourseScheduleCourseSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but never attached here, so inflate's
    // return value is the skeleton root itself.
    View root = inflater.inflate(R.layout.course_item_course_schedule_course_skeleton, parent, false);
    // A true attachToParent with a null parent fails at addView; callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemCourseScheduleCourseSkeletonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id naming the view that was not
    // found. For example, if tvCourseScheduleCourseStateContent is the only one absent, five
    // lookups succeed and the sixth sends control to the throw.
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
      ImageView sdvItemCourseScheduleIcon = ViewBindings.findChildViewById(rootView, id);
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

      // Only reached after all six lookups are non-null; the cast requires the layout root to be a
      // ConstraintLayout.
      return new CourseItemCourseScheduleCourseSkeletonBinding((ConstraintLayout) rootView,
          flCourseState, ivCourseStateLock, sdvItemCourseScheduleIcon, tvCourseScheduleCourseName,
          tvCourseScheduleCourseNo, tvCourseScheduleCourseStateContent);
    }
    // Converts the id into its readable resource name before building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
