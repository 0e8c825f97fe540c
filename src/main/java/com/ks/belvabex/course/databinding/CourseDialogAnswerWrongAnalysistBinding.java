/*
 * Binds the course_dialog_answer_wrong_analysist layout, a LinearLayout root with five required
 * descendants, to typed final fields. inflate creates the tree and hands its root to bind, which
 * checks each id in turn and either builds the binding or throws, naming the first id it could not
 * find. One field uses the carbon library's FrameLayout, written with its full package name
 * because the platform FrameLayout is imported under the same simple name.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseDialogAnswerWrongAnalysistBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of any other type throws ClassCastException
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flIGotIt;

  @NonNull
  public final carbon.widget.FrameLayout ivCourseDialogAnswerWrongStem;

  @NonNull
  public final LottieAnimationView ivCourseVoiceDialogIcon;

  @NonNull
  public final SimpleDraweeView sdvCourseDialogAnswerWrongAna;

  @NonNull
  public final TextView tvDialogAnswerWrongIGotIt;

  private CourseDialogAnswerWrongAnalysistBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flIGotIt, @NonNull carbon.widget.FrameLayout ivCourseDialogAnswerWrongStem,
      @NonNull LottieAnimationView ivCourseVoiceDialogIcon,
      @NonNull SimpleDraweeView sdvCourseDialogAnswerWrongAna,
      @NonNull TextView tvDialogAnswerWrongIGotIt) {
    this.rootView = rootView;
    this.flIGotIt = flIGotIt;
    this.ivCourseDialogAnswerWrongStem = ivCourseDialogAnswerWrongStem;
    this.ivCourseVoiceDialogIcon = ivCourseVoiceDialogIcon;
    this.sdvCourseDialogAnswerWrongAna = sdvCourseDialogAnswerWrongAna;
    this.tvDialogAnswerWrongIGotIt = tvDialogAnswerWrongIGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogAnswerWrongAnalysistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied until the view is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogAnswerWrongAnalysistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent only supplies LayoutParams, and attaching is done by hand
    // so bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.course_dialog_answer_wrong_analysist, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogAnswerWrongAnalysistBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookup order matches field order, so with both flIGotIt and tvDialogAnswerWrongIGotIt
      // absent, the message names flIGotIt.
      id = R.id.flIGotIt;
      FrameLayout flIGotIt = ViewBindings.findChildViewById(rootView, id);
      if (flIGotIt == null) {
        break missingId;
      }

      id = R.id.ivCourseDialogAnswerWrongStem;
      // The result is cast to carbon.widget.FrameLayout, so a platform FrameLayout carrying this
      // id fails with ClassCastException, not with the missing-id message.
      carbon.widget.FrameLayout ivCourseDialogAnswerWrongStem = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseDialogAnswerWrongStem == null) {
        break missingId;
      }

      id = R.id.ivCourseVoiceDialogIcon;
      LottieAnimationView ivCourseVoiceDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseVoiceDialogIcon == null) {
        break missingId;
      }

      id = R.id.sdvCourseDialogAnswerWrongAna;
      SimpleDraweeView sdvCourseDialogAnswerWrongAna = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseDialogAnswerWrongAna == null) {
        break missingId;
      }

      id = R.id.tvDialogAnswerWrongIGotIt;
      TextView tvDialogAnswerWrongIGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAnswerWrongIGotIt == null) {
        break missingId;
      }

      return new CourseDialogAnswerWrongAnalysistBinding((LinearLayout) rootView, flIGotIt,
          ivCourseDialogAnswerWrongStem, ivCourseVoiceDialogIcon, sdvCourseDialogAnswerWrongAna,
          tvDialogAnswerWrongIGotIt);
    }
    // Only reached through a break; id still holds the absent view's id, which is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
