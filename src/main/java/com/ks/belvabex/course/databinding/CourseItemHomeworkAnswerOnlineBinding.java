/*
 * Holds typed references to the views of the course_item_homework_answer_online layout: a
 * carbon.widget.LinearLayout root holding a framework LinearLayout, two LessonsProgressViews, a
 * RecyclerView and two TextViews. The inflate overloads produce the root and pass it to bind,
 * which finds all six children once and gives them to the private constructor; callers then use
 * the public fields directly. If any child is absent, no binding is created and a
 * NullPointerException names that id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;

import com.ks.component.ui.view.LessonsProgressView;
import com.ks.belvabex.course.R;

public final class CourseItemHomeworkAnswerOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A framework LinearLayout, spelled out because the short name LinearLayout in this file refers
   * to the carbon class of the root.
   */
  @NonNull
  public final android.widget.LinearLayout llCourseHomeworkOnlineDone;

  @NonNull
  public final LessonsProgressView lpvCourseHomeworkOnlineDone;

  @NonNull
  public final LessonsProgressView lpvCourseHomeworkOnlineUnDo;

  @NonNull
  public final RecyclerView rvHomeworkAnswerOnline;

  @NonNull
  public final TextView tvCourseGoAnswer;

  @NonNull
  public final TextView tvCourseReAnswer;

  /**
   * Only bind calls this, and only once every view was found, so all fields are non-null.
   */
  private CourseItemHomeworkAnswerOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull android.widget.LinearLayout llCourseHomeworkOnlineDone,
      @NonNull LessonsProgressView lpvCourseHomeworkOnlineDone,
      @NonNull LessonsProgressView lpvCourseHomeworkOnlineUnDo,
      @NonNull RecyclerView rvHomeworkAnswerOnline, @NonNull TextView tvCourseGoAnswer,
      @NonNull TextView tvCourseReAnswer) {
    this.rootView = rootView;
    this.llCourseHomeworkOnlineDone = llCourseHomeworkOnlineDone;
    this.lpvCourseHomeworkOnlineDone = lpvCourseHomeworkOnlineDone;
    this.lpvCourseHomeworkOnlineUnDo = lpvCourseHomeworkOnlineUnDo;
    this.rvHomeworkAnswerOnline = rvHomeworkAnswerOnline;
    this.tvCourseGoAnswer = tvCourseGoAnswer;
    this.tvCourseReAnswer = tvCourseReAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemHomeworkAnswerOnlineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemHomeworkAnswerOnlineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, the root is added to parent
    // afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.course_item_homework_answer_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemHomeworkAnswerOnlineBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.llCourseHomeworkOnlineDone;
      // A null lookup breaks out with id set to this view's id. For example, if only
      // tvCourseGoAnswer is missing, the message names R.id.tvCourseGoAnswer after the first four
      // lookups succeed.
      android.widget.LinearLayout llCourseHomeworkOnlineDone = ViewBindings.findChildViewById(rootView, id);
      if (llCourseHomeworkOnlineDone == null) {
        break missingId;
      }

      id = R.id.lpvCourseHomeworkOnlineDone;
      LessonsProgressView lpvCourseHomeworkOnlineDone = ViewBindings.findChildViewById(rootView, id);
      if (lpvCourseHomeworkOnlineDone == null) {
        break missingId;
      }

      id = R.id.lpvCourseHomeworkOnlineUnDo;
      LessonsProgressView lpvCourseHomeworkOnlineUnDo = ViewBindings.findChildViewById(rootView, id);
      if (lpvCourseHomeworkOnlineUnDo == null) {
        break missingId;
      }

      id = R.id.rvHomeworkAnswerOnline;
      // Only the RecyclerView reference is bound here; no adapter or layout manager is set in this
      // class.
      RecyclerView rvHomeworkAnswerOnline = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeworkAnswerOnline == null) {
        break missingId;
      }

      id = R.id.tvCourseGoAnswer;
      TextView tvCourseGoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseGoAnswer == null) {
        break missingId;
      }

      id = R.id.tvCourseReAnswer;
      TextView tvCourseReAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseReAnswer == null) {
        break missingId;
      }

      // Throws a ClassCastException unless the layout root is a carbon.widget.LinearLayout.
      return new CourseItemHomeworkAnswerOnlineBinding((LinearLayout) rootView,
          llCourseHomeworkOnlineDone, lpvCourseHomeworkOnlineDone, lpvCourseHomeworkOnlineUnDo,
          rvHomeworkAnswerOnline, tvCourseGoAnswer, tvCourseReAnswer);
    }
    // Only reached through a break; the id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
