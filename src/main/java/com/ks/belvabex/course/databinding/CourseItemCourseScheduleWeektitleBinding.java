/*
 * Binds the course_item_course_schedule_weektitle layout's week icon and title text to typed
 * fields. inflate creates the layout and passes its root to bind, which finds the two children by
 * id and hands them to the private constructor. The root is typed as carbon.widget.RelativeLayout
 * rather than the Android RelativeLayout, so getRoot returns that library type and the layout root
 * must be that class.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseItemCourseScheduleWeektitleBinding implements ViewBinding {
  /**
   * Holds the Carbon RelativeLayout root; the import, not android.widget, decides this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvCourseScheduleWeekIcon;

  @NonNull
  public final TextView tvCourseScheduleWeekTitle;

  private CourseItemCourseScheduleWeektitleBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView sdvCourseScheduleWeekIcon,
      @NonNull TextView tvCourseScheduleWeekTitle) {
    this.rootView = rootView;
    this.sdvCourseScheduleWeekIcon = sdvCourseScheduleWeekIcon;
    this.tvCourseScheduleWeekTitle = tvCourseScheduleWeekTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemCourseScheduleWeektitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemCourseScheduleWeektitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.course_item_course_schedule_weektitle, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemCourseScheduleWeektitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If the icon is missing, the title is never looked up and id still holds
    // R.id.sdvCourseScheduleWeekIcon when control reaches the throw.
    missingId: {
      id = R.id.sdvCourseScheduleWeekIcon;
      SimpleDraweeView sdvCourseScheduleWeekIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseScheduleWeekIcon == null) {
        break missingId;
      }

      id = R.id.tvCourseScheduleWeekTitle;
      TextView tvCourseScheduleWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseScheduleWeekTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a Carbon RelativeLayout.
      return new CourseItemCourseScheduleWeektitleBinding((RelativeLayout) rootView,
          sdvCourseScheduleWeekIcon, tvCourseScheduleWeekTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
