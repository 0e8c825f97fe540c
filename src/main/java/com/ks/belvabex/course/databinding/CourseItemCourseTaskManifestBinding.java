/*
 * Binds the course_item_course_task_manifest layout's tip icon, task-state container, task name
 * and a CourseTaskManifestLine view to typed fields on a LinearLayout root. Each inflate overload
 * inflates the layout and passes its root to bind. bind resolves the four children by id and
 * stores them through the private constructor. The first child that cannot be found stops binding
 * with a NullPointerException naming its resource id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseTaskManifestLine;

public final class CourseItemCourseTaskManifestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final LinearLayout llTaskState;

  @NonNull
  public final TextView tvTaskName;

  /**
   * Custom view from the course UI package. The cast on assignment in bind means the layout must
   * declare this class under viewTaskManifestLine.
   */
  @NonNull
  public final CourseTaskManifestLine viewTaskManifestLine;

  private CourseItemCourseTaskManifestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTipIcon, @NonNull LinearLayout llTaskState,
      @NonNull TextView tvTaskName, @NonNull CourseTaskManifestLine viewTaskManifestLine) {
    this.rootView = rootView;
    this.ivTipIcon = ivTipIcon;
    this.llTaskState = llTaskState;
    this.tvTaskName = tvTaskName;
    this.viewTaskManifestLine = viewTaskManifestLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemCourseTaskManifestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemCourseTaskManifestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so it returns the inflated LinearLayout root, not parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.course_item_course_task_manifest, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemCourseTaskManifestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Four lookups run in order. For example, if only llTaskState is missing, ivTipIcon is found,
    // id becomes R.id.llTaskState, and the break skips the remaining two lookups and the return.
    missingId: {
      id = R.id.ivTipIcon;
      ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.llTaskState;
      LinearLayout llTaskState = ViewBindings.findChildViewById(rootView, id);
      if (llTaskState == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.viewTaskManifestLine;
      CourseTaskManifestLine viewTaskManifestLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTaskManifestLine == null) {
        break missingId;
      }

      // All four children exist; the root must be a LinearLayout, or this cast fails.
      return new CourseItemCourseTaskManifestBinding((LinearLayout) rootView, ivTipIcon, llTaskState,
          tvTaskName, viewTaskManifestLine);
    }
    // The numeric id is turned into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
