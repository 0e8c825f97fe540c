/*
 * Binds a single-choice layout with a ConstraintLayout root to four typed, non-null view fields.
 * inflate creates the tree from course_fragment_single_choice_title_voice and passes it to bind,
 * which finds each child by id and builds the binding only when all four are present. A missing
 * child stops construction with a NullPointerException that names its id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.choice.CourseChoiceBgView;

public final class CourseFragmentSingleChoiceTitleVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CourseStemView ivCourseSingleChoiceGifVoice;

  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final RecyclerView rvSingleChoiceTitleVoice;

  @NonNull
  public final CourseChoiceBgView viewChoiceTitleVoiceBg;

  private CourseFragmentSingleChoiceTitleVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CourseStemView ivCourseSingleChoiceGifVoice, @NonNull LinearLayout llChoice,
      @NonNull RecyclerView rvSingleChoiceTitleVoice,
      @NonNull CourseChoiceBgView viewChoiceTitleVoiceBg) {
    this.rootView = rootView;
    this.ivCourseSingleChoiceGifVoice = ivCourseSingleChoiceGifVoice;
    this.llChoice = llChoice;
    this.rvSingleChoiceTitleVoice = rvSingleChoiceTitleVoice;
    this.viewChoiceTitleVoiceBg = viewChoiceTitleVoiceBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentSingleChoiceTitleVoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentSingleChoiceTitleVoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens afterwards through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.course_fragment_single_choice_title_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentSingleChoiceTitleVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    // Four lookups are made in field order; when several views are missing, the first in this
    // order is the one reported.
    missingId: {
      id = R.id.ivCourseSingleChoiceGifVoice;
      CourseStemView ivCourseSingleChoiceGifVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseSingleChoiceGifVoice == null) {
        break missingId;
      }

      id = R.id.llChoice;
      // The view with id llChoice must be a LinearLayout, or the typed lookup throws a
      // ClassCastException at this assignment.
      LinearLayout llChoice = ViewBindings.findChildViewById(rootView, id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.rvSingleChoiceTitleVoice;
      RecyclerView rvSingleChoiceTitleVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleChoiceTitleVoice == null) {
        break missingId;
      }

      id = R.id.viewChoiceTitleVoiceBg;
      CourseChoiceBgView viewChoiceTitleVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (viewChoiceTitleVoiceBg == null) {
        break missingId;
      }

      // The cast needs rootView to be the ConstraintLayout root itself, not a wrapper around it.
      return new CourseFragmentSingleChoiceTitleVoiceBinding((ConstraintLayout) rootView,
          ivCourseSingleChoiceGifVoice, llChoice, rvSingleChoiceTitleVoice, viewChoiceTitleVoiceBg);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
