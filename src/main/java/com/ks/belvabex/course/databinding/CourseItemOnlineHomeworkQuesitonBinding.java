/*
 * Binds the online homework question item, a RelativeLayout with five required children: a result
 * image, an animation image, a voice LinearLayout, a question-number text and a duration text.
 * inflate creates the tree; bind then searches for the children in field order. It builds the
 * binding only if every child is found, and otherwise throws with the first missing id's resource
 * name. The fields are final and set once in the constructor, so a binding refers to one inflated
 * tree for its whole life.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseItemOnlineHomeworkQuesitonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCourseHomeworkAnswerResult;

  @NonNull
  public final ImageView ivCourseVoiceAnimation;

  @NonNull
  public final LinearLayout llCourseHomeWorkVoice;

  @NonNull
  public final TextView tvCourseHomeworkAnswerQuestionNO;

  @NonNull
  public final TextView tvCourseHomeworkAnswerVoiceDuration;

  private CourseItemOnlineHomeworkQuesitonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCourseHomeworkAnswerResult, @NonNull ImageView ivCourseVoiceAnimation,
      @NonNull LinearLayout llCourseHomeWorkVoice,
      @NonNull TextView tvCourseHomeworkAnswerQuestionNO,
      @NonNull TextView tvCourseHomeworkAnswerVoiceDuration) {
    this.rootView = rootView;
    this.ivCourseHomeworkAnswerResult = ivCourseHomeworkAnswerResult;
    this.ivCourseVoiceAnimation = ivCourseVoiceAnimation;
    this.llCourseHomeWorkVoice = llCourseHomeWorkVoice;
    this.tvCourseHomeworkAnswerQuestionNO = tvCourseHomeworkAnswerQuestionNO;
    this.tvCourseHomeworkAnswerVoiceDuration = tvCourseHomeworkAnswerVoiceDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemOnlineHomeworkQuesitonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemOnlineHomeworkQuesitonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // keeping it as the returned view. addView does the attaching, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.course_item_online_homework_quesiton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemOnlineHomeworkQuesitonBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first absent view. For example, if both images are found but
    // llCourseHomeWorkVoice is not, id holds R.id.llCourseHomeWorkVoice. The two text views are
    // then never looked up, and the message names the layout.
    missingId: {
      id = R.id.ivCourseHomeworkAnswerResult;
      ImageView ivCourseHomeworkAnswerResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseHomeworkAnswerResult == null) {
        break missingId;
      }

      id = R.id.ivCourseVoiceAnimation;
      ImageView ivCourseVoiceAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseVoiceAnimation == null) {
        break missingId;
      }

      id = R.id.llCourseHomeWorkVoice;
      // The generic lookup is cast to the assigned type at this call, so a view with this id that
      // is not a LinearLayout raises ClassCastException instead of a missing-view error.
      LinearLayout llCourseHomeWorkVoice = ViewBindings.findChildViewById(rootView, id);
      if (llCourseHomeWorkVoice == null) {
        break missingId;
      }

      id = R.id.tvCourseHomeworkAnswerQuestionNO;
      TextView tvCourseHomeworkAnswerQuestionNO = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseHomeworkAnswerQuestionNO == null) {
        break missingId;
      }

      id = R.id.tvCourseHomeworkAnswerVoiceDuration;
      // The last lookup; passing it means all five children exist, and construction can proceed.
      TextView tvCourseHomeworkAnswerVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseHomeworkAnswerVoiceDuration == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new CourseItemOnlineHomeworkQuesitonBinding((RelativeLayout) rootView,
          ivCourseHomeworkAnswerResult, ivCourseVoiceAnimation, llCourseHomeWorkVoice,
          tvCourseHomeworkAnswerQuestionNO, tvCourseHomeworkAnswerVoiceDuration);
    }
    // getResourceName converts the stored numeric id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
