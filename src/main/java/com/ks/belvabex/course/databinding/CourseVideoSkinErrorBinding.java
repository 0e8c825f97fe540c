/*
 * Binds course_video_skin_error: a RelativeLayout root with a FrameLayout and a LinearLayout
 * child, each required. inflate builds the tree and passes it to bind, which checks btn_still_play
 * and then layout_net_tip and throws a NullPointerException naming the first missing one.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseVideoSkinErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnStillPlay;

  @NonNull
  public final LinearLayout layoutNetTip;

  private CourseVideoSkinErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnStillPlay, @NonNull LinearLayout layoutNetTip) {
    this.rootView = rootView;
    this.btnStillPlay = btnStillPlay;
    this.layoutNetTip = layoutNetTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseVideoSkinErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseVideoSkinErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines the layout params type; when attachToParent is true the explicit
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.course_video_skin_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseVideoSkinErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btn_still_play is searched first, so if both children are absent the message names
    // btn_still_play, not layout_net_tip.
    missingId: {
      id = R.id.btn_still_play;
      FrameLayout btnStillPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnStillPlay == null) {
        break missingId;
      }

      id = R.id.layout_net_tip;
      LinearLayout layoutNetTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetTip == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes after both lookups, so a root of another type throws
      // ClassCastException only when both children exist.
      return new CourseVideoSkinErrorBinding((RelativeLayout) rootView, btnStillPlay,
          layoutNetTip);
    }
    // getResourceName yields the package:type/entry form, making the thrown message name the
    // view's id readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
