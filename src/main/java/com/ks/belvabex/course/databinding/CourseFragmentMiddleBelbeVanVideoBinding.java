/*
 * Binds a layout built around a CourseBelbeVanItemVideoView player to typed final fields; the root
 * and two containers use the carbon widget classes instead of the platform ones. inflate builds
 * the tree and delegates to bind. bind requires detail_player, layPlayerBorder and playView, and
 * throws naming the first one that is absent. rootLay and getRoot refer to the same root object.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;
import carbon.widget.LinearLayout;

import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView;

public final class CourseFragmentMiddleBelbeVanVideoBinding implements ViewBinding {
  /**
   * A carbon.widget.ConstraintLayout, not the androidx class, so the inflated root must be that
   * widget.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CourseBelbeVanItemVideoView detailPlayer;

  @NonNull
  public final ConstraintLayout layPlayerBorder;

  @NonNull
  public final LinearLayout playView;

  @NonNull
  public final ConstraintLayout rootLay;

  private CourseFragmentMiddleBelbeVanVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CourseBelbeVanItemVideoView detailPlayer,
      @NonNull ConstraintLayout layPlayerBorder, @NonNull LinearLayout playView,
      @NonNull ConstraintLayout rootLay) {
    this.rootView = rootView;
    this.detailPlayer = detailPlayer;
    this.layPlayerBorder = layPlayerBorder;
    this.playView = playView;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentMiddleBelbeVanVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentMiddleBelbeVanVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.course_fragment_middle_follow_sing_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentMiddleBelbeVanVideoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The resource id is detail_player, so a missing player is reported under that name, not
      // detailPlayer.
      id = R.id.detail_player;
      CourseBelbeVanItemVideoView detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.layPlayerBorder;
      ConstraintLayout layPlayerBorder = ViewBindings.findChildViewById(rootView, id);
      if (layPlayerBorder == null) {
        break missingId;
      }

      id = R.id.playView;
      LinearLayout playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The root fills this field directly. A root of any other class fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout rootLay = (ConstraintLayout) rootView;

      return new CourseFragmentMiddleBelbeVanVideoBinding((ConstraintLayout) rootView,
          detailPlayer, layPlayerBorder, playView, rootLay);
    }
    // Example: if playView is absent, detail_player and layPlayerBorder are found, id becomes
    // R.id.playView, and the message ends with id/playView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
