/*
 * Binds the course_layout_teacher_comment_limit_time layout, whose only exposed view is its
 * LinearLayout root. inflate inflates the layout and hands it to bind, and bind does no child
 * lookups, so it succeeds for any non-null LinearLayout.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.course.R;

public final class CourseLayoutTeacherCommentLimitTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CourseLayoutTeacherCommentLimitTimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLayoutTeacherCommentLimitTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutTeacherCommentLimitTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.course_layout_teacher_comment_limit_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutTeacherCommentLimitTimeBinding bind(@NonNull View rootView) {
    // A null would otherwise pass the cast unchanged and be stored as the root, so it is rejected
    // here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CourseLayoutTeacherCommentLimitTimeBinding((LinearLayout) rootView);
  }
}
