/*
 * Holds typed references to the views of the course_item_expand_collect_content_skeleton layout,
 * which has a FrameLayout root and five of the field names used by the content binding:
 * ivVideoCoverParent, shadow and three TextViews, without ivCover, ivVideoCover, ivVideoPlayCover
 * or tvVideoTry. Inflating goes through bind, which looks each view up once and either builds the
 * binding or throws, naming the first missing id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.RoundLinearLayout;
import com.ks.belvabex.course.R;
import com.lihang.ShadowLayout;

public final class CourseItemExpandCollectContentSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout ivVideoCoverParent;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoLab;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private; bind calls it only after all five views were found, so none of the final fields is
   * null.
   */
  private CourseItemExpandCollectContentSkeletonBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLinearLayout ivVideoCoverParent, @NonNull ShadowLayout shadow,
      @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoLab, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivVideoCoverParent = ivVideoCoverParent;
    this.shadow = shadow;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoLab = tvVideoLab;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemExpandCollectContentSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemExpandCollectContentSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching happens below, and setting
    // attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.course_item_expand_collect_content_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemExpandCollectContentSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ivVideoCoverParent;
      // Lookups run in declaration order, and a null result breaks out with id left at the failing
      // view. For example, a missing tvVideoDesc after ivVideoCoverParent and shadow were found
      // reports R.id.tvVideoDesc.
      RoundLinearLayout ivVideoCoverParent = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCoverParent == null) {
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

      // Casting the root needs the layout's top element to be a FrameLayout; otherwise a
      // ClassCastException is thrown.
      return new CourseItemExpandCollectContentSkeletonBinding((FrameLayout) rootView,
          ivVideoCoverParent, shadow, tvVideoDesc, tvVideoLab, tvVideoTitle);
    }
    // Only reached through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
