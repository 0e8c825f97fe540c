/*
 * Binds the course_fragment_course_middle_answer_picture_click layout to its frame container,
 * DalteNixClickView, Guideline and LottieAnimationView. The inflate overloads pass the view tree
 * to bind. bind resolves each ID in field order and constructs the binding only when all are
 * found; otherwise it throws NullPointerException naming the first absent ID. Here the unqualified
 * FrameLayout is the imported carbon.widget type.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.DalteNixClickView;

public final class CourseFragmentCourseMiddleAnswerPictureClickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ID name as in the title-pic binding, and also the carbon type there, because the import
   * makes FrameLayout refer to carbon.widget.FrameLayout.
   */
  @NonNull
  public final FrameLayout flCourseFollowReadStemVoiceAnim;

  @NonNull
  public final DalteNixClickView gridView;

  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final LottieAnimationView ivPlay;

  private CourseFragmentCourseMiddleAnswerPictureClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCourseFollowReadStemVoiceAnim, @NonNull DalteNixClickView gridView,
      @NonNull Guideline guideHorizontal, @NonNull LottieAnimationView ivPlay) {
    this.rootView = rootView;
    this.flCourseFollowReadStemVoiceAnim = flCourseFollowReadStemVoiceAnim;
    this.gridView = gridView;
    this.guideHorizontal = guideHorizontal;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleAnswerPictureClickBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleAnswerPictureClickBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_answer_picture_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleAnswerPictureClickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flCourseFollowReadStemVoiceAnim;
      FrameLayout flCourseFollowReadStemVoiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (flCourseFollowReadStemVoiceAnim == null) {
        break missingId;
      }

      id = R.id.gridView;
      DalteNixClickView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The Guideline is required like any other view, so a layout without guide_horizontal makes
      // bind throw even though the Guideline draws nothing.
      id = R.id.guide_horizontal;
      Guideline guideHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_play;
      LottieAnimationView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. rootView must be a ConstraintLayout
      // for the cast.
      return new CourseFragmentCourseMiddleAnswerPictureClickBinding((ConstraintLayout) rootView,
          flCourseFollowReadStemVoiceAnim, gridView, guideHorizontal, ivPlay);
    }
    // id holds the ID whose lookup returned null; getResourceName turns it into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
