/*
 * Binds a video-merge item layout rooted in a carbon ConstraintLayout, with a play button, a
 * thumbnail, and an info block holding title and user text views. bind checks five child views in
 * order and throws naming the first one absent. itemVideoLay is the root itself, cast in the
 * middle of that sequence. Both inflate overloads end in bind, which can also wrap a tree inflated
 * elsewhere.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;
import carbon.widget.LinearLayout;

import com.ks.belvabex.course.R;

public final class CourseBelbeVanVideoMergeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPlayer;

  @NonNull
  public final LinearLayout infoLay;

  /**
   * Same view as rootView, reached by a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout itemVideoLay;

  @NonNull
  public final TextView tvSingTitle;

  @NonNull
  public final TextView tvSingUser;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * Private, so only bind builds instances, after its null checks.
   */
  private CourseBelbeVanVideoMergeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPlayer, @NonNull LinearLayout infoLay,
      @NonNull ConstraintLayout itemVideoLay, @NonNull TextView tvSingTitle,
      @NonNull TextView tvSingUser, @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.btnPlayer = btnPlayer;
    this.infoLay = infoLay;
    this.itemVideoLay = itemVideoLay;
    this.tvSingTitle = tvSingTitle;
    this.tvSingUser = tvSingUser;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseBelbeVanVideoMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params. attachToParent true with a null parent makes addView
   * throw NullPointerException.
   */
  @NonNull
  public static CourseBelbeVanVideoMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_follow_sing_video_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseBelbeVanVideoMergeBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // The order is btnPlayer, infoLay, tvSingTitle, tvSingUser, videoThumbnail. id is set before
    // each lookup, so a break leaves it on the missing one.
    missingId: {
      id = R.id.btnPlayer;
      ImageView btnPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayer == null) {
        break missingId;
      }

      id = R.id.infoLay;
      LinearLayout infoLay = ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      // The root cast comes between lookups. A wrong root type throws ClassCastException here even
      // when a later view is also missing, but not if btnPlayer or infoLay already broke out.
      ConstraintLayout itemVideoLay = (ConstraintLayout) rootView;

      id = R.id.tvSingTitle;
      TextView tvSingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingTitle == null) {
        break missingId;
      }

      id = R.id.tvSingUser;
      TextView tvSingUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSingUser == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      return new CourseBelbeVanVideoMergeBinding((ConstraintLayout) rootView, btnPlayer, infoLay,
          itemVideoLay, tvSingTitle, tvSingUser, videoThumbnail);
    }
    // For example, if only tvSingUser is missing, id holds R.id.tvSingUser and the message ends in
    // ":id/tvSingUser".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
