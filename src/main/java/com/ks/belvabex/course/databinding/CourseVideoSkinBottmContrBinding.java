/*
 * Binds the course_video_skin_bottm_contr layout: a ConstraintLayout root plus eleven children,
 * each stored in a public final field typed to its widget class. inflate creates the tree from the
 * layout resource and optionally adds it to a parent, then hands it to bind. bind finds the
 * children by id one after another, returning a filled binding only when all are present and
 * otherwise throwing a NullPointerException that names the first missing id. Unlike the smaller
 * player bindings, no child field here is the root itself.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

import moe.codeest.enviews.ENPlayView;

public final class CourseVideoSkinBottmContrBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout type
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final FrameLayout btnStillPlay;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView imgVideoCastScreen;

  @NonNull
  public final ImageView ivVideoPlayCover;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutNetTip;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ENPlayView start;

  @NonNull
  public final TextView total;

  private CourseVideoSkinBottmContrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bottomProgressbar, @NonNull FrameLayout btnStillPlay,
      @NonNull TextView current, @NonNull ImageView imgVideoCastScreen,
      @NonNull ImageView ivVideoPlayCover, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutNetTip, @NonNull LinearLayout layoutTop,
      @NonNull SeekBar progress, @NonNull ENPlayView start, @NonNull TextView total) {
    this.rootView = rootView;
    this.bottomProgressbar = bottomProgressbar;
    this.btnStillPlay = btnStillPlay;
    this.current = current;
    this.imgVideoCastScreen = imgVideoCastScreen;
    this.ivVideoPlayCover = ivVideoPlayCover;
    this.layoutBottom = layoutBottom;
    this.layoutNetTip = layoutNetTip;
    this.layoutTop = layoutTop;
    this.progress = progress;
    this.start = start;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseVideoSkinBottmContrBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its layout_ attributes until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseVideoSkinBottmContrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater builds matching layout params, while attaching is left
    // to the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_video_skin_bottm_contr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseVideoSkinBottmContrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups run in field order, bottom_progressbar first and total last; each success
    // overwrites id, so after a break it holds the first absent view, and later views are never
    // searched.
    missingId: {
      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.btn_still_play;
      FrameLayout btnStillPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnStillPlay == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.imgVideoCastScreen;
      ImageView imgVideoCastScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoCastScreen == null) {
        break missingId;
      }

      id = R.id.iv_video_play_cover;
      ImageView ivVideoPlayCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayCover == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_net_tip;
      LinearLayout layoutNetTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetTip == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      // findChildViewById returns the found view cast to the declared type, so a view with this id
      // that is not an ENPlayView fails with ClassCastException instead of the missing-view
      // exception.
      ENPlayView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a non-ConstraintLayout root
      // with all children present throws ClassCastException here.
      return new CourseVideoSkinBottmContrBinding((ConstraintLayout) rootView, bottomProgressbar,
          btnStillPlay, current, imgVideoCastScreen, ivVideoPlayCover, layoutBottom,
          layoutNetTip, layoutTop, progress, start, total);
    }
    // For an absent layout_net_tip, with the earlier views all found, the message ends in
    // "id/layout_net_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
