/*
 * Wraps the view tree inflated from course_layout_teacher_comment_teacher_desc, which has a carbon
 * ConstraintLayout root. The binding keeps typed references to five descendants: a carbon
 * FrameLayout, a LinearLayout, two SimpleDraweeViews and a TextView. inflate creates the view tree
 * and then defers to bind, which resolves every child before constructing the immutable binding.
 * If any child is absent, bind throws and no binding is produced.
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

import carbon.widget.ConstraintLayout;
import carbon.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

/**
 * Its fields are final and set only by the private constructor, so instances come only from bind,
 * and every field is non-null once bind returns.
 */
public final class CourseLayoutTeacherCommentTeacherDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTeacherImgComment;

  @NonNull
  public final LinearLayout layoutTeacherDesc;

  @NonNull
  public final SimpleDraweeView sdvCourseTeacherDescAvatar;

  @NonNull
  public final SimpleDraweeView sdvTeacherComment;

  @NonNull
  public final TextView tvCourseTeacherDescName;

  private CourseLayoutTeacherCommentTeacherDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTeacherImgComment, @NonNull LinearLayout layoutTeacherDesc,
      @NonNull SimpleDraweeView sdvCourseTeacherDescAvatar,
      @NonNull SimpleDraweeView sdvTeacherComment, @NonNull TextView tvCourseTeacherDescName) {
    this.rootView = rootView;
    this.flTeacherImgComment = flTeacherImgComment;
    this.layoutTeacherDesc = layoutTeacherDesc;
    this.sdvCourseTeacherDescAvatar = sdvCourseTeacherDescAvatar;
    this.sdvTeacherComment = sdvTeacherComment;
    this.tvCourseTeacherDescName = tvCourseTeacherDescName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLayoutTeacherCommentTeacherDescBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutTeacherCommentTeacherDescBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent; parent only provides layout params, and the explicit
    // addView below then requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.course_layout_teacher_comment_teacher_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutTeacherCommentTeacherDescBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id naming the
    // view that was missing, for example layoutTeacherDesc when the second lookup returns null.
    missingId: {
      id = R.id.flTeacherImgComment;
      FrameLayout flTeacherImgComment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTeacherImgComment == null) {
        break missingId;
      }

      id = R.id.layoutTeacherDesc;
      LinearLayout layoutTeacherDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTeacherDesc == null) {
        break missingId;
      }

      // Both image views share the SimpleDraweeView type, so only their distinct ids keep them
      // apart; swapping the two ids in the layout would silently swap the fields.
      id = R.id.sdvCourseTeacherDescAvatar;
      SimpleDraweeView sdvCourseTeacherDescAvatar =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseTeacherDescAvatar == null) {
        break missingId;
      }

      id = R.id.sdvTeacherComment;
      SimpleDraweeView sdvTeacherComment =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sdvTeacherComment == null) {
        break missingId;
      }

      id = R.id.tvCourseTeacherDescName;
      TextView tvCourseTeacherDescName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTeacherDescName == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only at
      // descendants; the layout's top element must be the carbon ConstraintLayout or this throws
      // ClassCastException.
      return new CourseLayoutTeacherCommentTeacherDescBinding((ConstraintLayout) rootView,
          flTeacherImgComment, layoutTeacherDesc, sdvCourseTeacherDescAvatar, sdvTeacherComment,
          tvCourseTeacherDescName);
    }
    // Only the first missing id is reported, since the lookups stop at the first failure;
    // getResourceName renders it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
