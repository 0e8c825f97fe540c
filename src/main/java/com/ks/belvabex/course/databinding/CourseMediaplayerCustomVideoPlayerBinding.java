/*
 * Binds the video-player layout to typed fields. `inflate` builds the view tree from
 * `R.layout.course_mediaplayer_custom_video_player` and hands its root to `bind`. `bind` looks up
 * nineteen child views by id and passes them, with the root, to the private constructor. The
 * constructor is private and reached only after every lookup passed, so each public field holds a
 * view that was present when `bind` ran.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

import moe.codeest.enviews.ENDownloadView;

public final class CourseMediaplayerCustomVideoPlayerBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by `getRoot` as a `ConstraintLayout`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnStillPlay;

  @NonNull
  public final TextView current;

  @NonNull
  public final FrameLayout customLayout;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView ivVideoPlayCover;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutNetTip;

  @NonNull
  public final FrameLayout layoutPlayTopTip;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Declared as `ENDownloadView`, so the view under `R.id.loading` must be of that class or the
   * assignment in `bind` throws `ClassCastException`.
   */
  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView loadingBg;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RelativeLayout rlControlLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Receives views that `bind` has already checked for null, so a binding cannot be built with a
   * missing view.
   */
  private CourseMediaplayerCustomVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnStillPlay, @NonNull TextView current,
      @NonNull FrameLayout customLayout, @NonNull ImageView fullScreen,
      @NonNull ImageView ivVideoPlayCover, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutNetTip, @NonNull FrameLayout layoutPlayTopTip,
      @NonNull LinearLayout layoutTop, @NonNull ENDownloadView loading,
      @NonNull ImageView loadingBg, @NonNull ImageView lockScreen, @NonNull SeekBar progress,
      @NonNull RelativeLayout rlControlLayout, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.btnStillPlay = btnStillPlay;
    this.current = current;
    this.customLayout = customLayout;
    this.fullScreen = fullScreen;
    this.ivVideoPlayCover = ivVideoPlayCover;
    this.layoutBottom = layoutBottom;
    this.layoutNetTip = layoutNetTip;
    this.layoutPlayTopTip = layoutPlayTopTip;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.loadingBg = loadingBg;
    this.lockScreen = lockScreen;
    this.progress = progress;
    this.rlControlLayout = rlControlLayout;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no `LayoutParams` from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CourseMediaplayerCustomVideoPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseMediaplayerCustomVideoPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching and adds the root by hand below. The parent is still given
    // so the layout's root attributes become `LayoutParams` suited to that parent.
    View root = inflater.inflate(R.layout.course_mediaplayer_custom_video_player, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseMediaplayerCustomVideoPlayerBinding bind(@NonNull View rootView) {
    // `id` always holds the id last tried, so when a lookup fails it names that view. For example,
    // if `btn_still_play` is found but `current` is not, the block is left with `id ==
    // R.id.current`.
    int id;
    // Every break jumps past the return to the error path, so only a tree containing all nineteen
    // ids reaches the constructor.
    missingId: {
      id = R.id.btn_still_play;
      // Lookups run in this fixed order and stop at the first missing id; ids after it are never
      // checked, so the error names one view even when several are absent.
      FrameLayout btnStillPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnStillPlay == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      FrameLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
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

      id = R.id.layout_play_top_tip;
      FrameLayout layoutPlayTopTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayTopTip == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      ImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlControlLayout;
      RelativeLayout rlControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlControlLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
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

      // The root itself is cast, so a root that is not a `ConstraintLayout` throws
      // `ClassCastException` here, after all lookups succeeded.
      return new CourseMediaplayerCustomVideoPlayerBinding((ConstraintLayout) rootView,
          btnStillPlay, current, customLayout, fullScreen, ivVideoPlayCover, layoutBottom,
          layoutNetTip, layoutPlayTopTip, layoutTop, loading, loadingBg, lockScreen, progress,
          rlControlLayout, start, surfaceContainer, thumb, title, total);
    }
    // `getResourceName` turns the integer id into its full `package:type/entry` name, such as one
    // ending in `id/current`, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a `NullPointerException`, also from both `inflate` overloads, since they
    // end in `bind`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
