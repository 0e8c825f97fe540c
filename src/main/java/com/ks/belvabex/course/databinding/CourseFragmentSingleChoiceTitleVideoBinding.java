/*
 * Binds a single-choice layout that has a video area, with a ConstraintLayout root, to seven
 * typed, non-null view fields. inflate creates the tree from
 * course_fragment_single_choice_title_video, optionally attaches it, and hands it to bind. bind
 * searches under the root for each id in turn and constructs the binding only if none is missing.
 * A failed lookup ends in a NullPointerException naming that id, so callers either get a complete
 * binding or an exception.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemVideoView;
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.choice.CourseChoiceBgView;

public final class CourseFragmentSingleChoiceTitleVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is carbon.widget.FrameLayout, not the android.widget one, so the layout must declare that
   * class for this id or the typed lookup fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout flVideoPlayer;

  @NonNull
  public final CourseStemView ivCourseSingleChoiceGifV;

  /**
   * A nested ConstraintLayout that is separate from rootView, although both have the same type.
   */
  @NonNull
  public final ConstraintLayout leftVideoLay;

  @NonNull
  public final Guideline middleGuideLine;

  @NonNull
  public final CourseStemVideoView rclVideoPlayer;

  @NonNull
  public final RecyclerView rvSingleChoiceTitleVideo;

  @NonNull
  public final CourseChoiceBgView viewChoiceTitleVideoBg;

  private CourseFragmentSingleChoiceTitleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVideoPlayer, @NonNull CourseStemView ivCourseSingleChoiceGifV,
      @NonNull ConstraintLayout leftVideoLay, @NonNull Guideline middleGuideLine,
      @NonNull CourseStemVideoView rclVideoPlayer, @NonNull RecyclerView rvSingleChoiceTitleVideo,
      @NonNull CourseChoiceBgView viewChoiceTitleVideoBg) {
    this.rootView = rootView;
    this.flVideoPlayer = flVideoPlayer;
    this.ivCourseSingleChoiceGifV = ivCourseSingleChoiceGifV;
    this.leftVideoLay = leftVideoLay;
    this.middleGuideLine = middleGuideLine;
    this.rclVideoPlayer = rclVideoPlayer;
    this.rvSingleChoiceTitleVideo = rvSingleChoiceTitleVideo;
    this.viewChoiceTitleVideoBg = viewChoiceTitleVideoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentSingleChoiceTitleVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentSingleChoiceTitleVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can size layout params for it. The optional
    // attach follows through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_fragment_single_choice_title_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentSingleChoiceTitleVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    // Seven lookups run in field order. If rclVideoPlayer and viewChoiceTitleVideoBg were both
    // absent, the break would happen at rclVideoPlayer and only that id would be reported.
    missingId: {
      id = R.id.flVideoPlayer;
      FrameLayout flVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoPlayer == null) {
        break missingId;
      }

      id = R.id.ivCourseSingleChoiceGifV;
      CourseStemView ivCourseSingleChoiceGifV = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseSingleChoiceGifV == null) {
        break missingId;
      }

      id = R.id.leftVideoLay;
      ConstraintLayout leftVideoLay = ViewBindings.findChildViewById(rootView, id);
      if (leftVideoLay == null) {
        break missingId;
      }

      id = R.id.middleGuideLine;
      Guideline middleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideLine == null) {
        break missingId;
      }

      id = R.id.rclVideoPlayer;
      // A view with this id must be a CourseStemVideoView, because the generic lookup casts to the
      // declared type at assignment.
      CourseStemVideoView rclVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rclVideoPlayer == null) {
        break missingId;
      }

      id = R.id.rvSingleChoiceTitleVideo;
      RecyclerView rvSingleChoiceTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleChoiceTitleVideo == null) {
        break missingId;
      }

      id = R.id.viewChoiceTitleVideoBg;
      CourseChoiceBgView viewChoiceTitleVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (viewChoiceTitleVideoBg == null) {
        break missingId;
      }

      // Built only after every lookup returned a view. The cast requires rootView to be a
      // ConstraintLayout itself.
      return new CourseFragmentSingleChoiceTitleVideoBinding((ConstraintLayout) rootView,
          flVideoPlayer, ivCourseSingleChoiceGifV, leftVideoLay, middleGuideLine, rclVideoPlayer,
          rvSingleChoiceTitleVideo, viewChoiceTitleVideoBg);
    }
    // id keeps the value of the failed lookup, and its full resource name becomes the message of
    // the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
