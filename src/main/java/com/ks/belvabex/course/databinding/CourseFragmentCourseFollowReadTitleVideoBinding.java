/*
 * Binds the course_fragment_course_follow_read_title_video layout to its CourseStemVideoView and
 * CourseFollowReadOptionView. Inflation passes the view tree to bind, which finds both IDs in
 * order and builds the binding only if both exist. The viewFollowReadOptionView ID is also used by
 * the title-pic layout, and each binding searches only its own root.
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

import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemVideoView;
import com.ks.belvabex.course.ui.view.audioquestion.CourseFollowReadOptionView;

public final class CourseFragmentCourseFollowReadTitleVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CourseStemVideoView rclCourseFollowReadVideoPlayer;

  @NonNull
  public final CourseFollowReadOptionView viewFollowReadOptionView;

  private CourseFragmentCourseFollowReadTitleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CourseStemVideoView rclCourseFollowReadVideoPlayer,
      @NonNull CourseFollowReadOptionView viewFollowReadOptionView) {
    this.rootView = rootView;
    this.rclCourseFollowReadVideoPlayer = rclCourseFollowReadVideoPlayer;
    this.viewFollowReadOptionView = viewFollowReadOptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseFollowReadTitleVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseFollowReadTitleVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true the root is added
    // explicitly, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.course_fragment_course_follow_read_title_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseFollowReadTitleVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so when both views are absent the exception names
      // rclCourseFollowReadVideoPlayer.
      id = R.id.rclCourseFollowReadVideoPlayer;
      CourseStemVideoView rclCourseFollowReadVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rclCourseFollowReadVideoPlayer == null) {
        break missingId;
      }

      id = R.id.viewFollowReadOptionView;
      CourseFollowReadOptionView viewFollowReadOptionView = ViewBindings.findChildViewById(rootView, id);
      if (viewFollowReadOptionView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new CourseFragmentCourseFollowReadTitleVideoBinding((ConstraintLayout) rootView,
          rclCourseFollowReadVideoPlayer, viewFollowReadOptionView);
    }
    // id still holds the ID of the lookup that returned null, because each break leaves before the
    // next reassignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
