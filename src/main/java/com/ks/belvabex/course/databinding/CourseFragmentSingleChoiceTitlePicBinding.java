/*
 * Binds a single-choice screen layout with a ConstraintLayout root to six typed, non-null view
 * fields. Both inflate overloads create the tree from course_fragment_single_choice_title_pic and
 * pass it to bind. bind looks up each child under the given root and builds the binding only when
 * every lookup succeeds; otherwise it throws with the name of the first missing id. Fields are
 * final and set once, so a binding always refers to one tree.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.choice.CourseChoiceBgView;

public final class CourseFragmentSingleChoiceTitlePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCourseSingleChoiceIcon;

  @NonNull
  public final CourseStemView ivCourseSingleChoiceGif;

  @NonNull
  public final Guideline middleGuideLine;

  @NonNull
  public final RecyclerView rvSingleChoiceTitlePic;

  @NonNull
  public final SimpleDraweeView sdvCourseSingleChoiceIcon;

  @NonNull
  public final CourseChoiceBgView viewChoiceTitlePicBg;

  private CourseFragmentSingleChoiceTitlePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCourseSingleChoiceIcon, @NonNull CourseStemView ivCourseSingleChoiceGif,
      @NonNull Guideline middleGuideLine, @NonNull RecyclerView rvSingleChoiceTitlePic,
      @NonNull SimpleDraweeView sdvCourseSingleChoiceIcon,
      @NonNull CourseChoiceBgView viewChoiceTitlePicBg) {
    this.rootView = rootView;
    this.flCourseSingleChoiceIcon = flCourseSingleChoiceIcon;
    this.ivCourseSingleChoiceGif = ivCourseSingleChoiceGif;
    this.middleGuideLine = middleGuideLine;
    this.rvSingleChoiceTitlePic = rvSingleChoiceTitlePic;
    this.sdvCourseSingleChoiceIcon = sdvCourseSingleChoiceIcon;
    this.viewChoiceTitlePicBg = viewChoiceTitlePicBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentSingleChoiceTitlePicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentSingleChoiceTitlePicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately below. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.course_fragment_single_choice_title_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentSingleChoiceTitlePicBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    // Six lookups are made in field order. When more than one view is absent, only the earliest
    // one is named.
    missingId: {
      id = R.id.flCourseSingleChoiceIcon;
      FrameLayout flCourseSingleChoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (flCourseSingleChoiceIcon == null) {
        break missingId;
      }

      id = R.id.ivCourseSingleChoiceGif;
      CourseStemView ivCourseSingleChoiceGif = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseSingleChoiceGif == null) {
        break missingId;
      }

      id = R.id.middleGuideLine;
      // The Guideline is looked up like any other child, so it must also carry this id in the
      // layout, or bind throws.
      Guideline middleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideLine == null) {
        break missingId;
      }

      id = R.id.rvSingleChoiceTitlePic;
      RecyclerView rvSingleChoiceTitlePic = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleChoiceTitlePic == null) {
        break missingId;
      }

      id = R.id.sdvCourseSingleChoiceIcon;
      // findChildViewById returns whatever type the variable declares. A view with this id that is
      // not a SimpleDraweeView therefore fails with a ClassCastException at this assignment, not
      // with the missing-view error.
      SimpleDraweeView sdvCourseSingleChoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseSingleChoiceIcon == null) {
        break missingId;
      }

      id = R.id.viewChoiceTitlePicBg;
      CourseChoiceBgView viewChoiceTitlePicBg = ViewBindings.findChildViewById(rootView, id);
      if (viewChoiceTitlePicBg == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout.
      return new CourseFragmentSingleChoiceTitlePicBinding((ConstraintLayout) rootView,
          flCourseSingleChoiceIcon, ivCourseSingleChoiceGif, middleGuideLine, rvSingleChoiceTitlePic,
          sdvCourseSingleChoiceIcon, viewChoiceTitlePicBg);
    }
    // Only reached by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
