/*
 * Binds the course_dialog_answer_question_result layout: a ConstraintLayout root holding a
 * SimpleDraweeView result image and a skip TextView from carbon.widget rather than android.widget.
 * inflate inflates the layout and delegates to bind. bind uses the root itself as clDialogMain and
 * looks up the two children by id. If either child is missing, it throws a NullPointerException
 * naming the first one not found.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseDialogAnswerQuestionResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogMain;

  @NonNull
  public final SimpleDraweeView sdvCourseDialogAnswerResult;

  /**
   * Typed as carbon.widget.TextView, so the cast in bind fails if the layout declares another
   * TextView class under this id.
   */
  @NonNull
  public final TextView tvCourseDialogSkip;

  private CourseDialogAnswerQuestionResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogMain,
      @NonNull SimpleDraweeView sdvCourseDialogAnswerResult, @NonNull TextView tvCourseDialogSkip) {
    this.rootView = rootView;
    this.clDialogMain = clDialogMain;
    this.sdvCourseDialogAnswerResult = sdvCourseDialogAnswerResult;
    this.tvCourseDialogSkip = tvCourseDialogSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogAnswerQuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogAnswerQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The view is attached below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.course_dialog_answer_question_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogAnswerQuestionResultBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names the child that was absent.
    // For example, it holds R.id.tvCourseDialogSkip if the image was found but the skip text was
    // not.
    missingId: {
      // The root doubles as clDialogMain, so both fields reference one ConstraintLayout.
      ConstraintLayout clDialogMain = (ConstraintLayout) rootView;

      id = R.id.sdvCourseDialogAnswerResult;
      SimpleDraweeView sdvCourseDialogAnswerResult =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseDialogAnswerResult == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogSkip;
      TextView tvCourseDialogSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogSkip == null) {
        break missingId;
      }

      return new CourseDialogAnswerQuestionResultBinding((ConstraintLayout) rootView, clDialogMain,
          sdvCourseDialogAnswerResult, tvCourseDialogSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
