/*
 * Binds the twelve child views of the course_expand_video_controll_skin layout, whose root is a
 * ConstraintLayout, to public final fields. Inflation and binding follow the same two-step path as
 * the other bindings here: inflate without attaching, attach by hand if asked, then bind. bind
 * needs every listed id to be present under the root and fails on the first absent one. The ids
 * btn_still_play and layout_net_tip are also bound by CourseExpandVideoSkinErrorBinding, so the
 * two layouts share those view ids.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseExpandVideoControllSkinBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; its type fixes the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the camelCase form of the layout ids, e.g. bottom_progressbar becomes
   * bottomProgressbar, while ids that are already one word, such as progress or start, keep their
   * spelling.
   */
  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final FrameLayout btnStillPlay;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgVideoCastScreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutNetTip;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final ImageView switchScreen;

  @NonNull
  public final TextView total;

  /**
   * Only bind calls this, after all twelve lookups have succeeded.
   */
  private CourseExpandVideoControllSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bottomProgressbar, @NonNull FrameLayout btnStillPlay,
      @NonNull TextView current, @NonNull ImageView imgBack, @NonNull ImageView imgVideoCastScreen,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutNetTip,
      @NonNull RelativeLayout layoutTop, @NonNull SeekBar progress, @NonNull ImageView start,
      @NonNull ImageView switchScreen, @NonNull TextView total) {
    this.rootView = rootView;
    this.bottomProgressbar = bottomProgressbar;
    this.btnStillPlay = btnStillPlay;
    this.current = current;
    this.imgBack = imgBack;
    this.imgVideoCastScreen = imgVideoCastScreen;
    this.layoutBottom = layoutBottom;
    this.layoutNetTip = layoutNetTip;
    this.layoutTop = layoutTop;
    this.progress = progress;
    this.start = start;
    this.switchScreen = switchScreen;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseExpandVideoControllSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseExpandVideoControllSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the returned view is always the layout root.
    // Attaching during inflation would return the parent instead, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.course_expand_video_controll_skin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseExpandVideoControllSkinBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path below reports the id that failed, not an
    // earlier one.
    int id;
    // Each null result breaks out of this block. For example, if bottom_progressbar is found but
    // btn_still_play is not, id still holds btn_still_play when control reaches the throw.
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

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgVideoCastScreen;
      ImageView imgVideoCastScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoCastScreen == null) {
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
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.switchScreen;
      ImageView switchScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchScreen == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new CourseExpandVideoControllSkinBinding((ConstraintLayout) rootView, bottomProgressbar,
          btnStillPlay, current, imgBack, imgVideoCastScreen, layoutBottom, layoutNetTip,
          layoutTop, progress, start, switchScreen, total);
    }
    // getResourceName turns the integer id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
