/*
 * Holds typed references to the six views of course_video_player_bottom: the root LinearLayout and
 * five children found by id. Callers inflate or bind once and then read the public fields; bind
 * checks the children in a fixed order and throws as soon as one is missing, naming it by resource
 * name. layoutBottom is not a separate child but the root itself.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseVideoPlayerBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView total;

  private CourseVideoPlayerBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView current,
      @NonNull ImageView fullScreen, @NonNull LinearLayout layoutBottom,
      @NonNull SeekBar progress, @NonNull ImageView start, @NonNull TextView total) {
    this.rootView = rootView;
    this.current = current;
    this.fullScreen = fullScreen;
    this.layoutBottom = layoutBottom;
    this.progress = progress;
    this.start = start;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseVideoPlayerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not turned into params on the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseVideoPlayerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields params fitting the parent's type; attaching is done
    // below and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.course_video_player_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseVideoPlayerBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run current, full_screen, progress, start, total; the break leaves id at the first
    // failure, so with progress and total both missing the message names progress.
    missingId: {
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

      // layoutBottom is the root cast to LinearLayout, the same object getRoot() returns; since
      // this cast sits after two lookups, a root of the wrong type only throws ClassCastException
      // once current and full_screen are found.
      LinearLayout layoutBottom = (LinearLayout) rootView;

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

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new CourseVideoPlayerBottomBinding((LinearLayout) rootView, current, fullScreen,
          layoutBottom, progress, start, total);
    }
    // The int id becomes a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
