/*
 * Holds typed references to the views of the course_fragment_course_middle_task_manifest_title_pic
 * layout, so callers need not look them up by id. Either inflate method creates the layout and
 * hands its root to bind. bind finds eight required children in a fixed order and builds the
 * instance through the private constructor. bind can also be called directly on a root that was
 * inflated elsewhere. All fields are final, so a binding stays tied to one view tree once it is
 * built.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemVideoView;
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.TaskStateLayout;

public final class CourseFragmentCourseMiddleTaskManifestTitlePicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed view to ConstraintLayout,
   * so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flCourseTaskManifestFinish;

  @NonNull
  public final ImageView ivCourseTaskManifestFingerAnimation;

  @NonNull
  public final ImageView ivStroke;

  @NonNull
  public final CourseStemView ivTaskVoice;

  @NonNull
  public final CourseStemVideoView ivVideo;

  @NonNull
  public final SimpleDraweeView sdvImg;

  @NonNull
  public final TaskStateLayout taskStateLay;

  @NonNull
  public final TextView tvOk;

  private CourseFragmentCourseMiddleTaskManifestTitlePicBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flCourseTaskManifestFinish,
      @NonNull ImageView ivCourseTaskManifestFingerAnimation, @NonNull ImageView ivStroke,
      @NonNull CourseStemView ivTaskVoice, @NonNull CourseStemVideoView ivVideo,
      @NonNull SimpleDraweeView sdvImg, @NonNull TaskStateLayout taskStateLay,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.flCourseTaskManifestFinish = flCourseTaskManifestFinish;
    this.ivCourseTaskManifestFingerAnimation = ivCourseTaskManifestFingerAnimation;
    this.ivStroke = ivStroke;
    this.ivTaskVoice = ivTaskVoice;
    this.ivVideo = ivVideo;
    this.sdvImg = sdvImg;
    this.taskStateLay = taskStateLay;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleTaskManifestTitlePicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds with no parent and no attachment, so the root gets no parent layout parameters until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleTaskManifestTitlePicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while
    // parent still supplies layout parameters. The view is added by hand only when attachToParent
    // is set, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_task_manifest_title_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleTaskManifestTitlePicBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Any lookup that returns null leaves this block early, skipping the constructor and reaching
    // the throw below. Lookups stop at the first missing view, so later ones are never checked.
    missingId: {
      id = R.id.flCourseTaskManifestFinish;
      // findChildViewById is generic, so a view whose type differs from the declared local fails
      // with ClassCastException at this assignment rather than at the null check.
      RelativeLayout flCourseTaskManifestFinish = ViewBindings.findChildViewById(rootView, id);
      if (flCourseTaskManifestFinish == null) {
        break missingId;
      }

      id = R.id.ivCourseTaskManifestFingerAnimation;
      ImageView ivCourseTaskManifestFingerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseTaskManifestFingerAnimation == null) {
        break missingId;
      }

      id = R.id.ivStroke;
      ImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivStroke == null) {
        break missingId;
      }

      id = R.id.ivTaskVoice;
      CourseStemView ivTaskVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskVoice == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      CourseStemVideoView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.sdvImg;
      SimpleDraweeView sdvImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvImg == null) {
        break missingId;
      }

      id = R.id.taskStateLay;
      TaskStateLayout taskStateLay = ViewBindings.findChildViewById(rootView, id);
      if (taskStateLay == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every public field is non-null as its
      // annotation states.
      return new CourseFragmentCourseMiddleTaskManifestTitlePicBinding((ConstraintLayout) rootView,
          flCourseTaskManifestFinish, ivCourseTaskManifestFingerAnimation, ivStroke, ivTaskVoice,
          ivVideo, sdvImg, taskStateLay, tvOk);
    }
    // Worked example: if ivStroke is absent, id still equals R.id.ivStroke and getResourceName
    // gives a string of the form package:id/ivStroke, which the exception message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
