/*
 * Wraps the view tree inflated from course_layout_teacher_comment_empty and keeps typed references
 * to its carbon FrameLayout root and three child views, so callers avoid repeated lookups. Callers
 * either use inflate, which inflates the layout and passes the result to bind, or call bind
 * directly on an existing view. bind finds each required child by id and builds the instance, or
 * throws if any child is absent, so a returned binding always has every field set.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseLayoutTeacherCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCourseTeacherCommentAvatar;

  @NonNull
  public final SimpleDraweeView sdvCourseTeacherEmptyAvatar;

  @NonNull
  public final TextView tvCourseTeacherEmptyName;

  private CourseLayoutTeacherCommentEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCourseTeacherCommentAvatar,
      @NonNull SimpleDraweeView sdvCourseTeacherEmptyAvatar,
      @NonNull TextView tvCourseTeacherEmptyName) {
    this.rootView = rootView;
    this.llCourseTeacherCommentAvatar = llCourseTeacherCommentAvatar;
    this.sdvCourseTeacherEmptyAvatar = sdvCourseTeacherEmptyAvatar;
    this.tvCourseTeacherEmptyName = tvCourseTeacherEmptyName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLayoutTeacherCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutTeacherCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, while attaching happens separately
    // below so the returned view is the inflated root rather than parent; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.course_layout_teacher_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutTeacherCommentEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still holding the lookup that failed, so lookups run in
    // field order and stop at the first missing view.
    missingId: {
      id = R.id.llCourseTeacherCommentAvatar;
      LinearLayout llCourseTeacherCommentAvatar =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCourseTeacherCommentAvatar == null) {
        break missingId;
      }

      id = R.id.sdvCourseTeacherEmptyAvatar;
      SimpleDraweeView sdvCourseTeacherEmptyAvatar =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseTeacherEmptyAvatar == null) {
        break missingId;
      }

      id = R.id.tvCourseTeacherEmptyName;
      TextView tvCourseTeacherEmptyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTeacherEmptyName == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only beneath it,
      // and a root of any other class throws ClassCastException here.
      return new CourseLayoutTeacherCommentEmptyBinding((FrameLayout) rootView,
          llCourseTeacherCommentAvatar, sdvCourseTeacherEmptyAvatar, tvCourseTeacherEmptyName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
