/*
 * Gives typed access to the views of the course_fragment_course_middle_poems layout, whose root is
 * a RelativeLayout. inflate creates the tree and calls bind, which finds seven children by ID in a
 * fixed order. bind returns a binding only when all are present; otherwise it throws a
 * NullPointerException with the missing ID's name. Among the bound views are two containers,
 * layKaishu and poemLay, besides the record button, image views and poem text.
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
import com.ks.belvabex.course.ui.view.audioquestion.CourseAudioRecordButtonView;

public final class CourseFragmentCourseMiddlePoemsBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind to RelativeLayout after all lookups pass; another root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CourseAudioRecordButtonView ivAudioRecord;

  @NonNull
  public final ImageView ivkaishuAudio;

  /**
   * Nested containers are bound like any other child, since findChildViewById searches the
   * descendants of the root and not just its direct children.
   */
  @NonNull
  public final RelativeLayout layKaishu;

  @NonNull
  public final ConstraintLayout poemLay;

  @NonNull
  public final SimpleDraweeView sdvPoemBg;

  @NonNull
  public final SimpleDraweeView sdvPoemCover;

  @NonNull
  public final TextView tvItemPoem;

  private CourseFragmentCourseMiddlePoemsBinding(@NonNull RelativeLayout rootView,
      @NonNull CourseAudioRecordButtonView ivAudioRecord, @NonNull ImageView ivkaishuAudio,
      @NonNull RelativeLayout layKaishu, @NonNull ConstraintLayout poemLay,
      @NonNull SimpleDraweeView sdvPoemBg, @NonNull SimpleDraweeView sdvPoemCover,
      @NonNull TextView tvItemPoem) {
    this.rootView = rootView;
    this.ivAudioRecord = ivAudioRecord;
    this.ivkaishuAudio = ivkaishuAudio;
    this.layKaishu = layKaishu;
    this.poemLay = poemLay;
    this.sdvPoemBg = sdvPoemBg;
    this.sdvPoemCover = sdvPoemCover;
    this.tvItemPoem = tvItemPoem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddlePoemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddlePoemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching waits for addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_poems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddlePoemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being looked up, so a break leaves it on the absent view. With
    // ivAudioRecord and ivkaishuAudio found and layKaishu absent, the message names layKaishu.
    missingId: {
      id = R.id.ivAudioRecord;
      CourseAudioRecordButtonView ivAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioRecord == null) {
        break missingId;
      }

      id = R.id.ivkaishuAudio;
      ImageView ivkaishuAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivkaishuAudio == null) {
        break missingId;
      }

      id = R.id.layKaishu;
      RelativeLayout layKaishu = ViewBindings.findChildViewById(rootView, id);
      if (layKaishu == null) {
        break missingId;
      }

      id = R.id.poemLay;
      ConstraintLayout poemLay = ViewBindings.findChildViewById(rootView, id);
      if (poemLay == null) {
        break missingId;
      }

      id = R.id.sdvPoemBg;
      SimpleDraweeView sdvPoemBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvPoemBg == null) {
        break missingId;
      }

      id = R.id.sdvPoemCover;
      SimpleDraweeView sdvPoemCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvPoemCover == null) {
        break missingId;
      }

      id = R.id.tvItemPoem;
      // A view with this ID that is not a TextView throws ClassCastException here instead of
      // taking the break.
      TextView tvItemPoem = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPoem == null) {
        break missingId;
      }

      return new CourseFragmentCourseMiddlePoemsBinding((RelativeLayout) rootView, ivAudioRecord,
          ivkaishuAudio, layKaishu, poemLay, sdvPoemBg, sdvPoemCover, tvItemPoem);
    }
    // The message uses the ID's resource name from the root's Resources rather than its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
