/*
 * Binds the course_view_gride_line layout, whose root is a FrameLayout, to a play ImageView and a
 * SimpleDraweeView background. inflate loads the layout, and bind checks both children by id. bind
 * throws on the first missing child, so a returned binding always has both fields set.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseViewGrideLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SimpleDraweeView sdvBg;

  private CourseViewGrideLineBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull SimpleDraweeView sdvBg) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.sdvBg = sdvBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseViewGrideLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseViewGrideLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_view_gride_line, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseViewGrideLineBinding bind(@NonNull View rootView) {
    int id;
    // The ids here are snake_case resource names while the fields are camelCase. If both views are
    // missing, only iv_play is reported, because the search stops at the first failure.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.sdv_bg;
      SimpleDraweeView sdvBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new CourseViewGrideLineBinding((FrameLayout) rootView, ivPlay, sdvBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
