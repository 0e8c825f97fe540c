/*
 * Binds the course_fragment_course_middle_video layout, giving callers its root and the
 * detail_player FrameLayout. inflate creates the layout and forwards its root to bind. bind looks
 * up the single child and builds the binding, or throws when that child is absent.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseFragmentCourseMiddleVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout detailPlayer;

  private CourseFragmentCourseMiddleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailPlayer) {
    this.rootView = rootView;
    this.detailPlayer = detailPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root, not parent. Attaching happens just below
    // only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id uses an underscore while the field uses the camel-case form. The view found
      // under this id must be a FrameLayout.
      id = R.id.detail_player;
      FrameLayout detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      return new CourseFragmentCourseMiddleVideoBinding((ConstraintLayout) rootView, detailPlayer);
    }
    // Reached only when detail_player was not found, so the message always ends with that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
