/*
 * Binds the course_fragment_course_multi_choice layout, exposing its root plus a stem view, a
 * RecyclerView, a submit TextView from the carbon library and a choice background view. inflate
 * creates the layout and passes its root to bind. bind checks four children in order, stops at the
 * first one missing, and throws with that view's resource name. The root is exposed twice: once
 * through getRoot and once as the public rootViewCourseMultiChoice field.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.TextView;

import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.choice.CourseChoiceBgView;

public final class CourseFragmentCourseMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CourseStemView ivMultiChoiceAnimation;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootViewCourseMultiChoice;

  @NonNull
  public final RecyclerView rvMultiChoiceTitleVoice;

  @NonNull
  public final TextView tvCourseMultiChoiceSubmit;

  @NonNull
  public final CourseChoiceBgView viewChoiceMultiBg;

  private CourseFragmentCourseMultiChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CourseStemView ivMultiChoiceAnimation,
      @NonNull ConstraintLayout rootViewCourseMultiChoice,
      @NonNull RecyclerView rvMultiChoiceTitleVoice, @NonNull TextView tvCourseMultiChoiceSubmit,
      @NonNull CourseChoiceBgView viewChoiceMultiBg) {
    this.rootView = rootView;
    this.ivMultiChoiceAnimation = ivMultiChoiceAnimation;
    this.rootViewCourseMultiChoice = rootViewCourseMultiChoice;
    this.rvMultiChoiceTitleVoice = rvMultiChoiceTitleVoice;
    this.tvCourseMultiChoiceSubmit = tvCourseMultiChoiceSubmit;
    this.viewChoiceMultiBg = viewChoiceMultiBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind needs; passing true to the
    // inflater would give parent back instead.
    View root = inflater.inflate(R.layout.course_fragment_course_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMultiChoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the id of the first missing
    // child.
    missingId: {
      id = R.id.ivMultiChoiceAnimation;
      CourseStemView ivMultiChoiceAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiChoiceAnimation == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so this field never causes a break.
      ConstraintLayout rootViewCourseMultiChoice = (ConstraintLayout) rootView;

      id = R.id.rvMultiChoiceTitleVoice;
      RecyclerView rvMultiChoiceTitleVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiChoiceTitleVoice == null) {
        break missingId;
      }

      id = R.id.tvCourseMultiChoiceSubmit;
      // TextView here is carbon.widget.TextView, not the Android one, so the view with this id
      // must be of that type.
      TextView tvCourseMultiChoiceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseMultiChoiceSubmit == null) {
        break missingId;
      }

      id = R.id.viewChoiceMultiBg;
      CourseChoiceBgView viewChoiceMultiBg = ViewBindings.findChildViewById(rootView, id);
      if (viewChoiceMultiBg == null) {
        break missingId;
      }

      return new CourseFragmentCourseMultiChoiceBinding((ConstraintLayout) rootView,
          ivMultiChoiceAnimation, rootViewCourseMultiChoice, rvMultiChoiceTitleVoice,
          tvCourseMultiChoiceSubmit, viewChoiceMultiBg);
    }
    // Worked example: if rvMultiChoiceTitleVoice is missing, ivMultiChoiceAnimation was already
    // found and id equals R.id.rvMultiChoiceTitleVoice, so the message ends with its resource
    // name. tvCourseMultiChoiceSubmit and viewChoiceMultiBg are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
