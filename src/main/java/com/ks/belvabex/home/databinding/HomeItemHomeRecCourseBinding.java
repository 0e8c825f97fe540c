/*
 * Holds the views of one course-card layout whose root is a LinearLayout, and exposes six of its
 * children as final fields. Callers either inflate the layout through inflate, which hands the new
 * tree to bind, or pass an existing tree straight to bind. bind checks each required id in a fixed
 * order. It either builds the holder or throws naming the first id it did not find, so an instance
 * that exists never carries a null field.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.kotilin.tagview.TagGroup;
import com.ks.belvabex.home.R;
import com.ks.belvabex.home.ui.widget.HomeRecCountDown;

public final class HomeItemHomeRecCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeRecCountDown hcdCountDown;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final SimpleDraweeView sdvCourseImg;

  @NonNull
  public final TagGroup tagGroup;

  @NonNull
  public final TextView tvLimitTag;

  @NonNull
  public final TextView tvTitle;

  private HomeItemHomeRecCourseBinding(@NonNull LinearLayout rootView,
      @NonNull HomeRecCountDown hcdCountDown, @NonNull LinearLayout llCountDown,
      @NonNull SimpleDraweeView sdvCourseImg, @NonNull TagGroup tagGroup,
      @NonNull TextView tvLimitTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.hcdCountDown = hcdCountDown;
    this.llCountDown = llCountDown;
    this.sdvCourseImg = sdvCourseImg;
    this.tagGroup = tagGroup;
    this.tvLimitTag = tvLimitTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHomeRecCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeRecCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params fit it. Attach is always false here because
    // inflate would otherwise return the parent instead of the inflated root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.home_item_home_rec_course, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeRecCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hcd_count_down;
      HomeRecCountDown hcdCountDown = ViewBindings.findChildViewById(rootView, id);
      if (hcdCountDown == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.sdv_course_img;
      SimpleDraweeView sdvCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseImg == null) {
        break missingId;
      }

      id = R.id.tag_group;
      TagGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tv_limit_tag;
      TextView tvLimitTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new HomeItemHomeRecCourseBinding((LinearLayout) rootView, hcdCountDown, llCountDown,
          sdvCourseImg, tagGroup, tvLimitTag, tvTitle);
    }
    // Example: if tv_limit_tag is absent, id still holds R.id.tv_limit_tag and later ids are never
    // checked. The message then ends with a name of the form package:id/tv_limit_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
