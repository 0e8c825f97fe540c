/*
 * Holds typed references to the views of the course_item_expand_collect_content layout: a
 * FrameLayout root, an ImageView, a SimpleDraweeView, two RoundLinearLayouts, a ShadowLayout and
 * four TextViews. Both inflate overloads end in bind, which finds each view once and passes them
 * to the private constructor, so callers read the fields instead of searching the view tree again.
 * A binding is created whole or not at all: if any view is missing, bind throws and no instance is
 * made.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.RoundLinearLayout;
import com.ks.belvabex.course.R;
import com.lihang.ShadowLayout;

public final class CourseItemExpandCollectContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final SimpleDraweeView ivVideoCover;

  @NonNull
  public final RoundLinearLayout ivVideoCoverParent;

  @NonNull
  public final RoundLinearLayout ivVideoPlayCover;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoLab;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoTry;

  /**
   * Private, so every instance comes from bind after all nine child views were found, and the
   * final fields are never reassigned.
   */
  private CourseItemExpandCollectContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCover, @NonNull SimpleDraweeView ivVideoCover,
      @NonNull RoundLinearLayout ivVideoCoverParent, @NonNull RoundLinearLayout ivVideoPlayCover,
      @NonNull ShadowLayout shadow, @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoLab,
      @NonNull TextView tvVideoTitle, @NonNull TextView tvVideoTry) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoCoverParent = ivVideoCoverParent;
    this.ivVideoPlayCover = ivVideoPlayCover;
    this.shadow = shadow;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoLab = tvVideoLab;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTry = tvVideoTry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemExpandCollectContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemExpandCollectContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater uses parent only for layout parameters, and attaching
    // is done on the next lines instead. When attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.course_item_expand_collect_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemExpandCollectContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ivCover;
      // findChildViewById searches below rootView, and a null result jumps past the return to the
      // error code with id still holding this lookup's id.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      // Example: if ivCover is found but this lookup returns null, the break leaves id equal to
      // R.id.ivVideoCover, so that is the view named in the exception and later views are not
      // checked. With several views missing, the first in this order is reported.
      SimpleDraweeView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ivVideoCoverParent;
      RoundLinearLayout ivVideoCoverParent = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCoverParent == null) {
        break missingId;
      }

      id = R.id.ivVideoPlayCover;
      RoundLinearLayout ivVideoPlayCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayCover == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvVideoDesc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.tvVideoLab;
      TextView tvVideoLab = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLab == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTry;
      TextView tvVideoTry = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTry == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a root of another type makes this
      // throw a ClassCastException.
      return new CourseItemExpandCollectContentBinding((FrameLayout) rootView, ivCover, ivVideoCover,
          ivVideoCoverParent, ivVideoPlayCover, shadow, tvVideoDesc, tvVideoLab, tvVideoTitle,
          tvVideoTry);
    }
    // Reached only by a break. getResourceName gives the id in package:type/entry form, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
