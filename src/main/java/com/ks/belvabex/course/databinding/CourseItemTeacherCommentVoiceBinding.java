/*
 * Binds the teacher comment voice layout, whose root is a RelativeLayout, to a Lottie animation
 * view and a duration text. inflate creates the tree and sends it to bind. bind requires both
 * children to be present and otherwise throws a NullPointerException naming the missing id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ks.belvabex.course.R;

public final class CourseItemTeacherCommentVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView ivTeacherCommentVoice;

  @NonNull
  public final TextView tvCourseTeacherCommentDuration;

  private CourseItemTeacherCommentVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView ivTeacherCommentVoice,
      @NonNull TextView tvCourseTeacherCommentDuration) {
    this.rootView = rootView;
    this.ivTeacherCommentVoice = ivTeacherCommentVoice;
    this.tvCourseTeacherCommentDuration = tvCourseTeacherCommentDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemTeacherCommentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemTeacherCommentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params at inflation time. The root is added
    // to the parent only if attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.course_item_teacher_comment_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemTeacherCommentVoiceBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // ivTeacherCommentVoice is looked up first, then tvCourseTeacherCommentDuration. A break on
    // either null leaves id pointing at that view for the error message that follows this block.
    missingId: {
      id = R.id.ivTeacherCommentVoice;
      LottieAnimationView ivTeacherCommentVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherCommentVoice == null) {
        break missingId;
      }

      id = R.id.tvCourseTeacherCommentDuration;
      TextView tvCourseTeacherCommentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTeacherCommentDuration == null) {
        break missingId;
      }

      // Both children have been found at this point. The root is cast to RelativeLayout and
      // becomes the value of getRoot().
      return new CourseItemTeacherCommentVoiceBinding((RelativeLayout) rootView,
          ivTeacherCommentVoice, tvCourseTeacherCommentDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
