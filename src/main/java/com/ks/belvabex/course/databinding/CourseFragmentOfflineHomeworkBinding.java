/*
 * Binds the views of the offline homework layout so callers reach them through typed fields
 * instead of repeated lookups. Both inflate overloads load
 * R.layout.course_fragment_offline_homework and hand the root to bind. bind finds each required
 * child by id, wraps the two included sections in their own binding objects, and returns one
 * immutable holder. A missing required child stops binding with a NullPointerException that names
 * that id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseFragmentOfflineHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CourseOfflineHomeworkUserBinding includeOfflineHomework;

  @NonNull
  public final CourseOfflineTopTitleLayBinding includeOfflineTitle;

  @NonNull
  public final NestedScrollView nestScrollView;

  /**
   * Same object as the root view, because bind passes the cast root for both rootView and this
   * field; it is a second typed handle to the root LinearLayout, not a separate child.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private CourseFragmentOfflineHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull CourseOfflineHomeworkUserBinding includeOfflineHomework,
      @NonNull CourseOfflineTopTitleLayBinding includeOfflineTitle,
      @NonNull NestedScrollView nestScrollView, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.includeOfflineHomework = includeOfflineHomework;
    this.includeOfflineTitle = includeOfflineTitle;
    this.nestScrollView = nestScrollView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentOfflineHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentOfflineHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by the addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.course_fragment_offline_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentOfflineHomeworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_offline_homework;
      View includeOfflineHomework = ViewBindings.findChildViewById(rootView, id);
      if (includeOfflineHomework == null) {
        break missingId;
      }
      // The included view is wrapped by the nested binding's bind before the next lookup runs, so
      // each nested binding is built only once its root has been found.
      CourseOfflineHomeworkUserBinding binding_includeOfflineHomework = CourseOfflineHomeworkUserBinding.bind(includeOfflineHomework);

      id = R.id.include_offline_title;
      View includeOfflineTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeOfflineTitle == null) {
        break missingId;
      }
      CourseOfflineTopTitleLayBinding binding_includeOfflineTitle = CourseOfflineTopTitleLayBinding.bind(includeOfflineTitle);

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout; the checks above
      // only test for children.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new CourseFragmentOfflineHomeworkBinding((LinearLayout) rootView,
          binding_includeOfflineHomework, binding_includeOfflineTitle, nestScrollView,
          rootContainer);
    }
    // Reached only through a break, with id still holding the last id tried; for example, a
    // missing nestScrollView reports R.id.nestScrollView's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
