/*
 * Binds the level content item. inflate produces the ConstraintLayout tree from the layout
 * resource, and bind collects five child views into final fields: an arrow image, a Fresco cover
 * image and three text views. All five are required, and bind checks them one at a time. A caller
 * therefore gets either a complete binding or a NullPointerException naming the first absent view.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseItemLevelViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final TextView stateTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvTitle;

  private CourseItemLevelViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icArrow, @NonNull SimpleDraweeView sdvCover,
      @NonNull TextView stateTitle, @NonNull TextView subTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icArrow = icArrow;
    this.sdvCover = sdvCover;
    this.stateTitle = stateTitle;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemLevelViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemLevelViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root; attachment is
    // left to addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.course_item_level_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemLevelViewContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first, so on a break id identifies the first
    // missing view. For example, with icArrow and sdvCover present but stateTitle absent, the
    // message names stateTitle, and subTitle and tvTitle are never searched.
    missingId: {
      id = R.id.icArrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.sdvCover;
      // findChildViewById returns whatever type the assignment asks for, so a view with this id
      // that is not a SimpleDraweeView raises ClassCastException rather than reaching the break.
      SimpleDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.stateTitle;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout raises
      // ClassCastException here.
      return new CourseItemLevelViewContentBinding((ConstraintLayout) rootView, icArrow, sdvCover,
          stateTitle, subTitle, tvTitle);
    }
    // The numeric id is turned into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
