/*
 * Binds the course_fragment_course_middle_task_manifest_title_video layout, whose binding exposes
 * only its root. inflate builds the layout and passes the root to bind, which wraps it without any
 * child lookups.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.course.R;

public final class CourseFragmentCourseMiddleTaskManifestTitleVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CourseFragmentCourseMiddleTaskManifestTitleVideoBinding(
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleTaskManifestTitleVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleTaskManifestTitleVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent. The attach step just
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_task_manifest_title_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleTaskManifestTitleVideoBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this is the only null guard. It throws
    // NullPointerException with the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a ConstraintLayout; any other view type throws
    // ClassCastException.
    return new CourseFragmentCourseMiddleTaskManifestTitleVideoBinding((ConstraintLayout) rootView);
  }
}
