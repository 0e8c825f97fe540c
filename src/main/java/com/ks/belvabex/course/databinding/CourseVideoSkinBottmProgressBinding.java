/*
 * Binds course_video_skin_bottm_progress, whose only required child is a ProgressBar under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which returns a binding once the
 * bar is found and otherwise throws a NullPointerException naming its id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseVideoSkinBottmProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressbar;

  private CourseVideoSkinBottmProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bottomProgressbar) {
    this.rootView = rootView;
    this.bottomProgressbar = bottomProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseVideoSkinBottmProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseVideoSkinBottmProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachment is done below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.course_video_skin_bottm_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseVideoSkinBottmProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the only failure is a missing bottom_progressbar, giving a message
    // ending in "id/bottom_progressbar".
    missingId: {
      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the bar is found.
      return new CourseVideoSkinBottmProgressBinding((ConstraintLayout) rootView,
          bottomProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
