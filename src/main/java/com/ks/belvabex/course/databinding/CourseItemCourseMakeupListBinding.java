/*
 * Binds the course_item_course_makeup_list layout, whose root is a platform RelativeLayout, to
 * nine typed child fields. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves each child id in a fixed order and builds the holder only when all nine are found.
 * Otherwise it throws a NullPointerException naming the first absent id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.LessonsProgressView;
import com.ks.belvabex.course.R;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view that was found under the root.
 */
public final class CourseItemCourseMakeupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivCourseMakeupListTopImg;

  @NonNull
  public final ConstraintLayout layoutCourseItemMakeup;

  @NonNull
  public final LessonsProgressView lpvCourseListProgress;

  @NonNull
  public final SimpleDraweeView sdvCourseListItemIcon;

  @NonNull
  public final TextView tvCourseCount;

  @NonNull
  public final TextView tvCourseListItemLessonsName;

  @NonNull
  public final TextView tvCourseListItemLessonsNo;

  @NonNull
  public final TextView tvCourseListItemLessonsTime;

  private CourseItemCourseMakeupListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivCourseMakeupListTopImg,
      @NonNull ConstraintLayout layoutCourseItemMakeup,
      @NonNull LessonsProgressView lpvCourseListProgress,
      @NonNull SimpleDraweeView sdvCourseListItemIcon, @NonNull TextView tvCourseCount,
      @NonNull TextView tvCourseListItemLessonsName, @NonNull TextView tvCourseListItemLessonsNo,
      @NonNull TextView tvCourseListItemLessonsTime) {
    this.rootView = rootView;
    this.container = container;
    this.ivCourseMakeupListTopImg = ivCourseMakeupListTopImg;
    this.layoutCourseItemMakeup = layoutCourseItemMakeup;
    this.lpvCourseListProgress = lpvCourseListProgress;
    this.sdvCourseListItemIcon = sdvCourseListItemIcon;
    this.tvCourseCount = tvCourseCount;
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
  public static CourseItemCourseMakeupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemCourseMakeupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated row itself, which bind needs. parent
    // still supplies layout params, and attaching, if asked for, follows separately.
    View root = inflater.inflate(R.layout.course_item_course_makeup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemCourseMakeupListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id below.
    int id;
    missingId: {
      // id is reset before every lookup, so after a break it holds the failing id. The order here
      // decides which id is reported when several are missing.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivCourseMakeupListTopImg;
      ImageView ivCourseMakeupListTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseMakeupListTopImg == null) {
        break missingId;
      }

      // This id is written in snake_case while the field is camelCase; the two are linked only
      // through this assignment, so renaming the id in the layout means changing this constant.
      id = R.id.layout_course_item_makeup;
      ConstraintLayout layoutCourseItemMakeup = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourseItemMakeup == null) {
        break missingId;
      }

      id = R.id.lpv_course_list_progress;
      // The lookup casts to LessonsProgressView at this assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out to the report.
      LessonsProgressView lpvCourseListProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpvCourseListProgress == null) {
        break missingId;
      }

      id = R.id.sdvCourseListItemIcon;
      SimpleDraweeView sdvCourseListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseListItemIcon == null) {
        break missingId;
      }

      id = R.id.tvCourseCount;
      TextView tvCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCount == null) {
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

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be
      // the platform RelativeLayout.
      return new CourseItemCourseMakeupListBinding((RelativeLayout) rootView, container,
          ivCourseMakeupListTopImg, layoutCourseItemMakeup, lpvCourseListProgress,
          sdvCourseListItemIcon, tvCourseCount, tvCourseListItemLessonsName,
          tvCourseListItemLessonsNo, tvCourseListItemLessonsTime);
    }
    // Converts the failing id to a resource name. For example, if tvCourseCount is missing, the
    // five earlier lookups have succeeded, id holds R.id.tvCourseCount, and the message ends with
    // a name of the form package:id/tvCourseCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
