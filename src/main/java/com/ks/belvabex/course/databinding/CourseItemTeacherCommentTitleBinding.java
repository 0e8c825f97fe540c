/*
 * Binds the teacher comment title layout, which has a RelativeLayout root, to two images and one
 * text view. Either inflate overload inflates the layout and delegates to bind. bind resolves the
 * three children by id and either returns a binding holding them with the root, or throws naming
 * the missing id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseItemTeacherCommentTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCourseItemTitle;

  @NonNull
  public final ImageView ivTeacherCommentBestWork;

  @NonNull
  public final TextView tvCourseItemTitle;

  private CourseItemTeacherCommentTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCourseItemTitle, @NonNull ImageView ivTeacherCommentBestWork,
      @NonNull TextView tvCourseItemTitle) {
    this.rootView = rootView;
    this.ivCourseItemTitle = ivCourseItemTitle;
    this.ivTeacherCommentBestWork = ivTeacherCommentBestWork;
    this.tvCourseItemTitle = tvCourseItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemTeacherCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemTeacherCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to the inflater stays false so that attaching the view is decided only by
    // attachToParent below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.course_item_teacher_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemTeacherCommentTitleBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // If every lookup succeeds, control returns from inside this block. Any break skips the return
    // and falls through to the throw, with id set to the view that was not found.
    missingId: {
      id = R.id.ivCourseItemTitle;
      ImageView ivCourseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseItemTitle == null) {
        break missingId;
      }

      id = R.id.ivTeacherCommentBestWork;
      ImageView ivTeacherCommentBestWork = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherCommentBestWork == null) {
        break missingId;
      }

      id = R.id.tvCourseItemTitle;
      TextView tvCourseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseItemTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes that the layout's root element is one. getRoot() later
      // returns this same typed reference.
      return new CourseItemTeacherCommentTitleBinding((RelativeLayout) rootView, ivCourseItemTitle,
          ivTeacherCommentBestWork, tvCourseItemTitle);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
