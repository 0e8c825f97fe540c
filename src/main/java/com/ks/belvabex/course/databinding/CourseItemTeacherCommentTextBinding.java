/*
 * Binds the teacher comment text layout, whose root is a carbon FrameLayout, to four child views.
 * The public inflate methods both end in bind, which finds each child by id in a fixed order and
 * builds the binding only when all four exist. Otherwise bind throws a NullPointerException naming
 * the first missing id. The binding holds references only and adds no behaviour.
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

import carbon.widget.FrameLayout;

import com.ks.belvabex.course.R;

public final class CourseItemTeacherCommentTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCourseItemTitle;

  @NonNull
  public final LinearLayout llVoiceTitle;

  @NonNull
  public final TextView tvCourseItemTitle;

  @NonNull
  public final TextView tvCourseTeacherCommentTextContent;

  private CourseItemTeacherCommentTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCourseItemTitle, @NonNull LinearLayout llVoiceTitle,
      @NonNull TextView tvCourseItemTitle, @NonNull TextView tvCourseTeacherCommentTextContent) {
    this.rootView = rootView;
    this.ivCourseItemTitle = ivCourseItemTitle;
    this.llVoiceTitle = llVoiceTitle;
    this.tvCourseItemTitle = tvCourseItemTitle;
    this.tvCourseTeacherCommentTextContent = tvCourseTeacherCommentTextContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemTeacherCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemTeacherCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but not attached here, so the tree is never added twice.
    // The following check attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.course_item_teacher_comment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemTeacherCommentTextBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The lookup order is ivCourseItemTitle, llVoiceTitle, tvCourseItemTitle, then
    // tvCourseTeacherCommentTextContent. If several views are missing, only the earliest in this
    // order is reported, because each break leaves the block at once.
    missingId: {
      id = R.id.ivCourseItemTitle;
      ImageView ivCourseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseItemTitle == null) {
        break missingId;
      }

      id = R.id.llVoiceTitle;
      LinearLayout llVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceTitle == null) {
        break missingId;
      }

      id = R.id.tvCourseItemTitle;
      TextView tvCourseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseItemTitle == null) {
        break missingId;
      }

      id = R.id.tvCourseTeacherCommentTextContent;
      TextView tvCourseTeacherCommentTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTeacherCommentTextContent == null) {
        break missingId;
      }

      // This point is reached only when all four lookups returned views. The root is cast to
      // carbon's FrameLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new CourseItemTeacherCommentTextBinding((FrameLayout) rootView, ivCourseItemTitle,
          llVoiceTitle, tvCourseItemTitle, tvCourseTeacherCommentTextContent);
    }
    // The resource name of the failed id goes into the exception message, which is more useful
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
