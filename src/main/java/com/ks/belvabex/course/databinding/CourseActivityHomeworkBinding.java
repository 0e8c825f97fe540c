/*
 * Wraps the course_activity_homework layout, whose root view is a FrameLayout, behind typed
 * fields. The inflate overloads inflate the layout and pass the root to bind. bind casts that root
 * and stores the same object as both rootView and container, so there is no child lookup. A root
 * of any other type fails the cast.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.course.R;

public final class CourseActivityHomeworkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private CourseActivityHomeworkBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it after inflation, and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.course_activity_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityHomeworkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new CourseActivityHomeworkBinding((FrameLayout) rootView, container);
  }
}
