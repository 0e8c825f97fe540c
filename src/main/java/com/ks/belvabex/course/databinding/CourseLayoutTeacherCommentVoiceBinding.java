/*
 * Wraps the view tree inflated from course_layout_teacher_comment_voice, which has a carbon
 * FrameLayout root. The binding exposes an ImageView, a TextView, two LinearLayouts and a
 * RecyclerView. inflate creates the tree and calls bind, which looks up the five children in field
 * order and stops at the first one it cannot find. A complete set yields an immutable binding, and
 * any gap raises a NullPointerException naming the missing id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.ks.belvabex.course.R;

public final class CourseLayoutTeacherCommentVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCourseItemTitle;

  @NonNull
  public final LinearLayout llVoiceTitle;

  @NonNull
  public final RecyclerView rvCourseTeacherVoiceList;

  @NonNull
  public final TextView tvCourseItemTitle;

  @NonNull
  public final LinearLayout voiceLay;

  /**
   * Only bind calls this, after it has checked every argument for null, which is what backs the
   * NonNull annotations on the public fields.
   */
  private CourseLayoutTeacherCommentVoiceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCourseItemTitle, @NonNull LinearLayout llVoiceTitle,
      @NonNull RecyclerView rvCourseTeacherVoiceList, @NonNull TextView tvCourseItemTitle,
      @NonNull LinearLayout voiceLay) {
    this.rootView = rootView;
    this.ivCourseItemTitle = ivCourseItemTitle;
    this.llVoiceTitle = llVoiceTitle;
    this.rvCourseTeacherVoiceList = rvCourseTeacherVoiceList;
    this.tvCourseItemTitle = tvCourseItemTitle;
    this.voiceLay = voiceLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLayoutTeacherCommentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutTeacherCommentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached with parent used for layout params; attaching afterwards
    // keeps the return value the new root, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.course_layout_teacher_comment_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutTeacherCommentVoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break carries the failing id out of the block
    // to the error path.
    missingId: {
      id = R.id.ivCourseItemTitle;
      ImageView ivCourseItemTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCourseItemTitle == null) {
        break missingId;
      }

      id = R.id.llVoiceTitle;
      LinearLayout llVoiceTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVoiceTitle == null) {
        break missingId;
      }

      // The RecyclerView is only bound here; its adapter and layout manager are not set by this
      // class and remain the caller's job.
      id = R.id.rvCourseTeacherVoiceList;
      RecyclerView rvCourseTeacherVoiceList =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCourseTeacherVoiceList == null) {
        break missingId;
      }

      id = R.id.tvCourseItemTitle;
      TextView tvCourseItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseItemTitle == null) {
        break missingId;
      }

      // voiceLay is checked last, so it is reported only when all four earlier views exist.
      id = R.id.voiceLay;
      LinearLayout voiceLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiceLay == null) {
        break missingId;
      }

      // rootView is cast rather than found, since findChildViewById searches only below the root;
      // a root of another class throws ClassCastException here.
      return new CourseLayoutTeacherCommentVoiceBinding((FrameLayout) rootView, ivCourseItemTitle,
          llVoiceTitle, rvCourseTeacherVoiceList, tvCourseItemTitle, voiceLay);
    }
    // getResourceName converts the failing id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
