/*
 * Binds the views of the course_item_course_makeup_list_skeleton layout to typed fields, so
 * callers reach its progress view, icon and three text views without repeated lookups. Callers
 * either inflate the layout through one of the two inflate methods or pass an existing root to
 * bind. Both paths end in bind, which resolves every child by id, and the private constructor only
 * stores the results. A binding is either complete, with every field non-null, or never created,
 * because bind throws on the first missing child. The root must be a RelativeLayout, or the cast
 * in bind fails.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.LessonsProgressView;
import com.ks.belvabex.course.R;

public final class CourseItemCourseMakeupListSkeletonBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout layoutCourseItemMakeup;

  @NonNull
  public final LessonsProgressView lpvCourseListProgress;

  @NonNull
  public final ImageView sdvCourseListItemIcon;

  @NonNull
  public final TextView tvCourseListItemLessonsName;

  @NonNull
  public final TextView tvCourseListItemLessonsNo;

  @NonNull
  public final TextView tvCourseListItemLessonsTime;

  private CourseItemCourseMakeupListSkeletonBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout layoutCourseItemMakeup,
      @NonNull LessonsProgressView lpvCourseListProgress, @NonNull ImageView sdvCourseListItemIcon,
      @NonNull TextView tvCourseListItemLessonsName, @NonNull TextView tvCourseListItemLessonsNo,
      @NonNull TextView tvCourseListItemLessonsTime) {
    this.rootView = rootView;
    this.container = container;
    this.layoutCourseItemMakeup = layoutCourseItemMakeup;
    this.lpvCourseListProgress = lpvCourseListProgress;
    this.sdvCourseListItemIcon = sdvCourseListItemIcon;
    this.tvCourseListItemLessonsName = tvCourseListItemLessonsName;
    this.tvCourseListItemLessonsNo = tvCourseListItemLessonsNo;
    this.tvCourseListItemLessonsTime = tvCourseListItemLessonsTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemCourseMakeupListSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no container to be resolved against
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemCourseMakeupListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent while inflate still
    // returns the inflated root; with true, inflate would return parent itself and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.course_item_course_makeup_list_skeleton, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemCourseMakeupListSkeletonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block past the return, with id still set to
    // the view that was not found. For example, if lpv_course_list_progress is absent, the first
    // two lookups pass, id holds R.id.lpv_course_list_progress, and the throw below names it.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_course_item_makeup;
      ConstraintLayout layoutCourseItemMakeup = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourseItemMakeup == null) {
        break missingId;
      }

      id = R.id.lpv_course_list_progress;
      LessonsProgressView lpvCourseListProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpvCourseListProgress == null) {
        break missingId;
      }

      id = R.id.sdvCourseListItemIcon;
      ImageView sdvCourseListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseListItemIcon == null) {
        break missingId;
      }

      id = R.id.tvCourseListItemLessonsName;
      TextView tvCourseListItemLessonsName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseListItemLessonsName == null) {
        break missingId;
      }

      id = R.id.tvCourseListItemLessonsNo;
      TextView tvCourseListItemLessonsNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseListItemLessonsNo == null) {
        break missingId;
      }

      id = R.id.tvCourseListItemLessonsTime;
      TextView tvCourseListItemLessonsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseListItemLessonsTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new CourseItemCourseMakeupListSkeletonBinding((RelativeLayout) rootView, container,
          layoutCourseItemMakeup, lpvCourseListProgress, sdvCourseListItemIcon,
          tvCourseListItemLessonsName, tvCourseListItemLessonsNo, tvCourseListItemLessonsTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
