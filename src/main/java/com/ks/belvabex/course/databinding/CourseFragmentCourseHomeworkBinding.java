/*
 * Binds the course_fragment_course_homework layout, whose root is a LinearLayout, to its single
 * RecyclerView. Inflation hands the view tree to bind, which requires the rvHomework child. If it
 * is absent, bind throws NullPointerException naming the ID instead of returning a binding.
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

public final class CourseFragmentCourseHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHomework;

  private CourseFragmentCourseHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomework) {
    this.rootView = rootView;
    this.rvHomework = rvHomework;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root itself; attaching, if requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.course_fragment_course_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseHomeworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so this is the only ID the exception can ever name.
      id = R.id.rvHomework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CourseFragmentCourseHomeworkBinding((LinearLayout) rootView, rvHomework);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
