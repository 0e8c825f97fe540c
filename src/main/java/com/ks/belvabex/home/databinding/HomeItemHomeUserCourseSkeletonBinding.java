/*
 * Holds the views of the skeleton variant of the user-course card, with the same field names and
 * ids as HomeItemHomeUserCourseBinding but looser types. sdvCourseImg and tvSubtitleUncomplete are
 * plain View and tvLimitTag is a platform TextView, so this layout may use any view class for the
 * first two. The root is still carbon.widget.LinearLayout. inflate builds the tree and hands it to
 * bind, which returns a holder only after all nine ids resolve and otherwise throws naming the
 * first missing one.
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

import com.ks.belvabex.home.R;

public final class HomeItemHomeUserCourseSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, so the lookup below accepts any view class under this id.
   */
  @NonNull
  public final View sdvCourseImg;

  @NonNull
  public final TextView tvCourseSchedule;

  @NonNull
  public final TextView tvLimitTag;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvStartLearn;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View tvSubtitleUncomplete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  private HomeItemHomeUserCourseSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull View sdvCourseImg, @NonNull TextView tvCourseSchedule, @NonNull TextView tvLimitTag,
      @NonNull TextView tvProductName, @NonNull TextView tvStartLearn,
      @NonNull TextView tvSubtitle, @NonNull View tvSubtitleUncomplete,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTip) {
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
  public static HomeItemHomeUserCourseSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no container, so the caller adds getRoot to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeUserCourseSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root. Attaching, when asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_home_user_course_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeUserCourseSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below,
    // with id left at the failing view's id.
    missingId: {
      id = R.id.sdv_course_img;
      View sdvCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseImg == null) {
        break missingId;
      }

      id = R.id.tv_course_schedule;
      TextView tvCourseSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSchedule == null) {
        break missingId;
      }

      id = R.id.tv_limit_tag;
      TextView tvLimitTag = ViewBindings.findChildViewById(rootView, id);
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
      View tvSubtitleUncomplete = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the root is not carbon.widget.LinearLayout, even though the
      // children here only need to be views or TextViews.
      return new HomeItemHomeUserCourseSkeletonBinding((LinearLayout) rootView, sdvCourseImg,
          tvCourseSchedule, tvLimitTag, tvProductName, tvStartLearn, tvSubtitle,
          tvSubtitleUncomplete, tvTitle, tvTitleTip);
    }
    // Example: a layout with every id except tv_subtitle_uncomplete reaches this line with id
    // equal to R.id.tv_subtitle_uncomplete. tv_title and tv_title_tip come after it and are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
