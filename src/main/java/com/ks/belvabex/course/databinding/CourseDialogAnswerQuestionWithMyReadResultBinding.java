/*
 * Wraps a view tree inflated from the course_dialog_answer_question_with_my_read_result layout and
 * holds typed references to ten of its descendant views, so callers need no lookups of their own.
 * The static inflate methods create the tree and pass its root to bind. bind looks up every
 * required id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. Fields are final and set once in the private constructor, so a binding refers to
 * the same views for its whole life, and getRoot returns the top-level ConstraintLayout that bind
 * received.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseDialogAnswerQuestionWithMyReadResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is non-null once a binding exists, since bind constructs one only
   * after every lookup found a view.
   */
  @NonNull
  public final FrameLayout flCourseDialogAnswer;

  @NonNull
  public final FrameLayout flCourseFollowReadStemVoiceAnim;

  @NonNull
  public final LottieAnimationView ivCourseVoiceDialogIcon;

  @NonNull
  public final LinearLayout llCourseDialogAnswerNextStep;

  @NonNull
  public final LinearLayout llCourseDialogAnswerRestart;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final SimpleDraweeView sdvCourseDialogAnswerResult;

  @NonNull
  public final TextView tvCourseDialogAnswerMyVoice;

  @NonNull
  public final TextView tvCourseDialogAnswerNextStep;

  @NonNull
  public final TextView tvCourseDialogAnswerRestart;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * present.
   */
  private CourseDialogAnswerQuestionWithMyReadResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCourseDialogAnswer, @NonNull FrameLayout flCourseFollowReadStemVoiceAnim,
      @NonNull LottieAnimationView ivCourseVoiceDialogIcon,
      @NonNull LinearLayout llCourseDialogAnswerNextStep,
      @NonNull LinearLayout llCourseDialogAnswerRestart, @NonNull ImageView nextArrow,
      @NonNull SimpleDraweeView sdvCourseDialogAnswerResult,
      @NonNull TextView tvCourseDialogAnswerMyVoice,
      @NonNull TextView tvCourseDialogAnswerNextStep,
      @NonNull TextView tvCourseDialogAnswerRestart) {
    this.rootView = rootView;
    this.flCourseDialogAnswer = flCourseDialogAnswer;
    this.flCourseFollowReadStemVoiceAnim = flCourseFollowReadStemVoiceAnim;
    this.ivCourseVoiceDialogIcon = ivCourseVoiceDialogIcon;
    this.llCourseDialogAnswerNextStep = llCourseDialogAnswerNextStep;
    this.llCourseDialogAnswerRestart = llCourseDialogAnswerRestart;
    this.nextArrow = nextArrow;
    this.sdvCourseDialogAnswerResult = sdvCourseDialogAnswerResult;
    this.tvCourseDialogAnswerMyVoice = tvCourseDialogAnswerMyVoice;
    this.tvCourseDialogAnswerNextStep = tvCourseDialogAnswerNextStep;
    this.tvCourseDialogAnswerRestart = tvCourseDialogAnswerRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogAnswerQuestionWithMyReadResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogAnswerQuestionWithMyReadResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested; passing parent still lets
    // the inflater build LayoutParams for the root, and the returned view is the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.course_dialog_answer_question_with_my_read_result, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; the
    // view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds this layout's ids, not only one made by inflate.
   */
  @NonNull
  public static CourseDialogAnswerQuestionWithMyReadResultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in field order, so if both nextArrow and sdvCourseDialogAnswerResult are
      // absent, the exception names nextArrow, the one checked first.
      id = R.id.flCourseDialogAnswer;
      // The generic lookup is cast to the declared type, so an element with the right id but
      // another view class throws ClassCastException at this assignment instead of reaching the
      // missing-id path.
      FrameLayout flCourseDialogAnswer = ViewBindings.findChildViewById(rootView, id);
      if (flCourseDialogAnswer == null) {
        break missingId;
      }

      id = R.id.flCourseFollowReadStemVoiceAnim;
      FrameLayout flCourseFollowReadStemVoiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (flCourseFollowReadStemVoiceAnim == null) {
        break missingId;
      }

      id = R.id.ivCourseVoiceDialogIcon;
      LottieAnimationView ivCourseVoiceDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseVoiceDialogIcon == null) {
        break missingId;
      }

      id = R.id.llCourseDialogAnswerNextStep;
      LinearLayout llCourseDialogAnswerNextStep = ViewBindings.findChildViewById(rootView, id);
      if (llCourseDialogAnswerNextStep == null) {
        break missingId;
      }

      id = R.id.llCourseDialogAnswerRestart;
      LinearLayout llCourseDialogAnswerRestart = ViewBindings.findChildViewById(rootView, id);
      if (llCourseDialogAnswerRestart == null) {
        break missingId;
      }

      id = R.id.nextArrow;
      ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.sdvCourseDialogAnswerResult;
      SimpleDraweeView sdvCourseDialogAnswerResult = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseDialogAnswerResult == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogAnswerMyVoice;
      TextView tvCourseDialogAnswerMyVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogAnswerMyVoice == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogAnswerNextStep;
      TextView tvCourseDialogAnswerNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogAnswerNextStep == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogAnswerRestart;
      TextView tvCourseDialogAnswerRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogAnswerRestart == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new CourseDialogAnswerQuestionWithMyReadResultBinding((ConstraintLayout) rootView,
          flCourseDialogAnswer, flCourseFollowReadStemVoiceAnim, ivCourseVoiceDialogIcon,
          llCourseDialogAnswerNextStep, llCourseDialogAnswerRestart, nextArrow,
          sdvCourseDialogAnswerResult, tvCourseDialogAnswerMyVoice, tvCourseDialogAnswerNextStep,
          tvCourseDialogAnswerRestart);
    }
    // Reached only through a break, with id holding the first absent view; getResourceName yields
    // a full name of the form package:id/nextArrow, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a caller that binds a mismatched layout crashes unless
    // it catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
