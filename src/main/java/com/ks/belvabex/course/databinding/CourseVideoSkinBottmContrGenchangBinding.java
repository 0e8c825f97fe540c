/*
 * Gives typed access to the course_video_skin_bottm_contr_genchang layout: a ConstraintLayout root
 * and eleven children including a title text and a full-screen image. Callers either inflate the
 * layout or bind an existing tree; bind resolves every child by id in a fixed order and fails with
 * a NullPointerException naming the first absent one. Once built, the binding only holds
 * references and does no further lookups.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseVideoSkinBottmContrGenchangBinding implements ViewBinding {
  /**
   * Private so the root is reachable only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnStillPlay;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullScreen;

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
  public final ImageView start;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  private CourseVideoSkinBottmContrGenchangBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnStillPlay, @NonNull TextView current, @NonNull ImageView fullScreen,
      @NonNull ImageView ivVideoPlayCover, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutNetTip, @NonNull LinearLayout layoutTop,
      @NonNull SeekBar progress, @NonNull ImageView start, @NonNull TextView title,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.btnStillPlay = btnStillPlay;
    this.current = current;
    this.fullScreen = fullScreen;
    this.ivVideoPlayCover = ivVideoPlayCover;
    this.layoutBottom = layoutBottom;
    this.layoutNetTip = layoutNetTip;
    this.layoutTop = layoutTop;
    this.progress = progress;
    this.start = start;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseVideoSkinBottmContrGenchangBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout params are built from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseVideoSkinBottmContrGenchangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only; the explicit addView below attaches it and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.course_video_skin_bottm_contr_genchang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseVideoSkinBottmContrGenchangBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is btn_still_play, current, full_screen, iv_video_play_cover, layout_bottom,
    // layout_net_tip, layout_top, progress, start, title, total; the first failed lookup stops the
    // chain and decides which id the message names.
    missingId: {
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

      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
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
      // start is bound as an ImageView here while CourseVideoSkinBottmContrBinding binds the same
      // id as ENPlayView, so each layout must supply the class its binding expects or the
      // assignment throws ClassCastException.
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up only after all eleven children are
      // found.
      return new CourseVideoSkinBottmContrGenchangBinding((ConstraintLayout) rootView, btnStillPlay,
          current, fullScreen, ivVideoPlayCover, layoutBottom, layoutNetTip, layoutTop, progress,
          start, title, total);
    }
    // If title alone is missing the message ends in "id/title", since every view checked before it
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
