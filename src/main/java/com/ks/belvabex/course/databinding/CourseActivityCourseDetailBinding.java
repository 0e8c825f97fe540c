/*
 * Binds the views of one layout whose root is a RelativeLayout, exposing three required children,
 * one of which is wrapped in its own nested binding. Both inflate overloads inflate the layout and
 * then hand the root to bind, which looks up each id once and builds the instance only when every
 * one is found. The constructor is private, so bind is the only way in and every public field is
 * non-null for the binding's lifetime.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CourseLayoutCourseDetailDownloadOverflowBinding includeDownloadOverflow;

  @NonNull
  public final View spaceView;

  @NonNull
  public final View toolbarCourseDetail;

  private CourseActivityCourseDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CourseLayoutCourseDetailDownloadOverflowBinding includeDownloadOverflow,
      @NonNull View spaceView, @NonNull View toolbarCourseDetail) {
    this.rootView = rootView;
    this.includeDownloadOverflow = includeDownloadOverflow;
    this.spaceView = spaceView;
    this.toolbarCourseDetail = toolbarCourseDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent supply the root's layout params while
    // the add stays under this method's control; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.course_activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityCourseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_download_overflow;
      View includeDownloadOverflow = ViewBindings.findChildViewById(rootView, id);
      if (includeDownloadOverflow == null) {
        break missingId;
      }
      // Bound as soon as it is found, so any exception from the nested bind surfaces before
      // spaceView or the toolbar are checked.
      CourseLayoutCourseDetailDownloadOverflowBinding binding__includeDownloadOverflow = CourseLayoutCourseDetailDownloadOverflowBinding.bind(includeDownloadOverflow);

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.toolbar_course_detail;
      View toolbarCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCourseDetail == null) {
        break missingId;
      }

      return new CourseActivityCourseDetailBinding((RelativeLayout) rootView,
          binding__includeDownloadOverflow, spaceView, toolbarCourseDetail);
    }
    // Example: if include_download_overflow is found but spaceView is not, id still holds
    // R.id.spaceView here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
