/*
 * Binds the course_fragment_course_schedule layout, whose root is a LinearLayout holding the
 * rvCourseSchedule RecyclerView. inflate creates the layout and hands the root to bind. bind looks
 * up the list and either builds the binding or throws naming the missing id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseFragmentCourseScheduleBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind needs a root of that type, and getRoot returns it with no cast
   * needed by callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCourseSchedule;

  private CourseFragmentCourseScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCourseSchedule) {
    this.rootView = rootView;
    this.rvCourseSchedule = rvCourseSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_fragment_course_schedule, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvCourseSchedule;
      RecyclerView rvCourseSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseSchedule == null) {
        break missingId;
      }

      return new CourseFragmentCourseScheduleBinding((LinearLayout) rootView, rvCourseSchedule);
    }
    // rvCourseSchedule is the only view that can be missing here, so the message always ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
