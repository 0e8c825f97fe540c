/*
 * Gives typed access to a video-item layout rooted in a carbon RelativeLayout: play button, video
 * frame, thumbnail and its cover. Either inflate overload builds the tree and passes it to bind.
 * bind resolves each view once and throws if any is absent, so every field is non-null after
 * construction.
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

import carbon.widget.RelativeLayout;

import com.ks.belvabex.course.R;

public final class CourseBelbeVanItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPlayer;

  @NonNull
  public final FrameLayout frVideo;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout itemVideoLay;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final View videoThumbnailCover;

  private CourseBelbeVanItemVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnPlayer, @NonNull FrameLayout frVideo,
      @NonNull RelativeLayout itemVideoLay, @NonNull ImageView videoThumbnail,
      @NonNull View videoThumbnailCover) {
    this.rootView = rootView;
    this.btnPlayer = btnPlayer;
    this.frVideo = frVideo;
    this.itemVideoLay = itemVideoLay;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailCover = videoThumbnailCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseBelbeVanItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed only so the root gets layout params from it, and attaching is done here
   * instead. With attachToParent true, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static CourseBelbeVanItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_follow_sing_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseBelbeVanItemVideoBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view, in
    // the order btnPlayer, fr_video, videoThumbnail, videoThumbnailCover.
    missingId: {
      id = R.id.btnPlayer;
      ImageView btnPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayer == null) {
        break missingId;
      }

      id = R.id.fr_video;
      FrameLayout frVideo = ViewBindings.findChildViewById(rootView, id);
      if (frVideo == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead; a root of
      // another type throws ClassCastException here.
      RelativeLayout itemVideoLay = (RelativeLayout) rootView;

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoThumbnailCover;
      View videoThumbnailCover = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailCover == null) {
        break missingId;
      }

      return new CourseBelbeVanItemVideoBinding((RelativeLayout) rootView, btnPlayer, frVideo,
          itemVideoLay, videoThumbnail, videoThumbnailCover);
    }
    // getResourceName returns package:type/entry, so a missing fr_video gives a message ending in
    // ":id/fr_video".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
