/*
 * Holds the views of a user-course card whose root is carbon.widget.LinearLayout, since the import
 * shadows the platform class, and exposes nine children as final fields. tvLimitTag and
 * tvSubtitleUncomplete are carbon TextViews while the other text fields are platform TextViews, so
 * the layout must use matching classes for those ids. inflate builds the tree and passes it to
 * bind. bind checks the nine ids in order and returns a holder only when all are present;
 * otherwise it throws naming the first missing id.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;

public final class HomeItemHomeUserCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvCourseImg;

  @NonNull
  public final TextView tvCourseSchedule;

  /**
   * Typed as carbon.widget.TextView and written out in full, because the TextView import names the
   * platform class.
   */
  @NonNull
  public final carbon.widget.TextView tvLimitTag;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvStartLearn;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final carbon.widget.TextView tvSubtitleUncomplete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  /**
   * Receives views that bind has already checked, so each field is set once and is never null.
   */
  private HomeItemHomeUserCourseBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView sdvCourseImg, @NonNull TextView tvCourseSchedule,
      @NonNull carbon.widget.TextView tvLimitTag, @NonNull TextView tvProductName,
      @NonNull TextView tvStartLearn, @NonNull TextView tvSubtitle,
      @NonNull carbon.widget.TextView tvSubtitleUncomplete, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleTip) {
    this.rootView = rootView;
    this.sdvCourseImg = sdvCourseImg;
    this.tvCourseSchedule = tvCourseSchedule;
    this.tvLimitTag = tvLimitTag;
    this.tvProductName = tvProductName;
    this.tvStartLearn = tvStartLearn;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleUncomplete = tvSubtitleUncomplete;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHomeUserCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeUserCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the call returns the inflated root rather than the parent. A
    // requested attach happens on the next lines, which need a non-null parent.
    View root = inflater.inflate(R.layout.home_item_home_user_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeUserCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sdv_course_img;
      SimpleDraweeView sdvCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseImg == null) {
        break missingId;
      }

      id = R.id.tv_course_schedule;
      TextView tvCourseSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSchedule == null) {
        break missingId;
      }

      id = R.id.tv_limit_tag;
      // The find call is generic, so if the view with this id is not a carbon TextView the
      // assignment throws ClassCastException instead of taking the null branch.
      carbon.widget.TextView tvLimitTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTag == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_start_learn;
      TextView tvStartLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLearn == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_uncomplete;
      carbon.widget.TextView tvSubtitleUncomplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleUncomplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // The cast requires the root to be carbon.widget.LinearLayout; a platform LinearLayout root
      // throws ClassCastException here.
      return new HomeItemHomeUserCourseBinding((LinearLayout) rootView, sdvCourseImg,
          tvCourseSchedule, tvLimitTag, tvProductName, tvStartLearn, tvSubtitle,
          tvSubtitleUncomplete, tvTitle, tvTitleTip);
    }
    // Example: with tv_title missing but tv_title_tip present, id holds R.id.tv_title and the
    // exception names tv_title, because tv_title_tip is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
