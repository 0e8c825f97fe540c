/*
 * Binds a course list item whose ConstraintLayout root holds a RelativeLayout content area, a
 * course image, a tag group and three text views. The inflate overloads create the tree and pass
 * its root to bind. bind fetches the six children by id and fails fast on the first absent one,
 * otherwise it returns a binding whose fields stay fixed.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.kotilin.tagview.TagGroup;
import com.ks.belvabex.home.R;

public final class HomeItemHomeDiscoverCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentLay;

  @NonNull
  public final TextView ivHasbuy;

  @NonNull
  public final SimpleDraweeView sdvCourseImg;

  @NonNull
  public final TagGroup tagGroup;

  /**
   * Full qualification is needed because the imported simple name TextView already refers to
   * android.widget.TextView; this field uses the carbon widget class.
   */
  @NonNull
  public final carbon.widget.TextView tvLab;

  @NonNull
  public final TextView tvTitle;

  private HomeItemHomeDiscoverCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contentLay, @NonNull TextView ivHasbuy,
      @NonNull SimpleDraweeView sdvCourseImg, @NonNull TagGroup tagGroup,
      @NonNull carbon.widget.TextView tvLab, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLay = contentLay;
    this.ivHasbuy = ivHasbuy;
    this.sdvCourseImg = sdvCourseImg;
    this.tagGroup = tagGroup;
    this.tvLab = tvLab;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHomeDiscoverCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeDiscoverCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView places the root at the end of parent's children, and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.home_item_home_discover_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeDiscoverCourseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.contentLay;
      RelativeLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.ivHasbuy;
      TextView ivHasbuy = ViewBindings.findChildViewById(rootView, id);
      if (ivHasbuy == null) {
        break missingId;
      }

      id = R.id.sdv_course_img;
      SimpleDraweeView sdvCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseImg == null) {
        break missingId;
      }

      id = R.id.tag_group;
      // TagGroup comes from another package. The lookup casts to it, so the layout must declare
      // that class or a subclass for this id.
      TagGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tvLab;
      // The result is cast to the carbon TextView, so a view of another class with this id throws
      // ClassCastException here instead of breaking out.
      carbon.widget.TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found; getRoot's declared return
      // type requires a ConstraintLayout.
      return new HomeItemHomeDiscoverCourseBinding((ConstraintLayout) rootView, contentLay, ivHasbuy,
          sdvCourseImg, tagGroup, tvLab, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
