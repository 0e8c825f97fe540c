/*
 * Binds the course_layout_expand_video layout, a ConstraintLayout root with one required
 * FrameLayout child. inflate builds the tree and calls bind. bind returns the binding or throws
 * with the name of the missing id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseLayoutExpandVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the platform android.widget.FrameLayout; it is found in bind under the snake_case id
   * detail_player.
   */
  @NonNull
  public final FrameLayout detailPlayer;

  private CourseLayoutExpandVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailPlayer) {
    this.rootView = rootView;
    this.detailPlayer = detailPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLayoutExpandVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutExpandVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and attaching is done separately, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.course_layout_expand_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutExpandVideoBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, fall through to the error below.
    int id;
    // There is only one lookup, so a break here always reports detail_player.
    missingId: {
      id = R.id.detail_player;
      FrameLayout detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException.
      return new CourseLayoutExpandVideoBinding((ConstraintLayout) rootView, detailPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
