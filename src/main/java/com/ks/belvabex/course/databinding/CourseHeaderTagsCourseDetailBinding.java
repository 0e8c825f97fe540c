/*
 * Binds the course_header_tags_course_detail layout, whose root is a single carbon TextView. bind
 * does no id lookups: it checks the root for null and exposes it both as rootView and as tvTag.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import carbon.widget.TextView;

import com.ks.belvabex.course.R;

public final class CourseHeaderTagsCourseDetailBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root, so text set here changes the inflated view itself.
   */
  @NonNull
  public final TextView tvTag;

  private CourseHeaderTagsCourseDetailBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseHeaderTagsCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseHeaderTagsCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_header_tags_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseHeaderTagsCourseDetailBinding bind(@NonNull View rootView) {
    // With no child to search for and no id to report, an explicit null check takes the place of
    // the missing-view error that other bindings raise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a carbon TextView; a plain
    // android.widget.TextView also fails.
    TextView tvTag = (TextView) rootView;

    return new CourseHeaderTagsCourseDetailBinding((TextView) rootView, tvTag);
  }
}
