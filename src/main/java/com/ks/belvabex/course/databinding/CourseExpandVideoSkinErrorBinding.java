/*
 * Binds the two views of the course_expand_video_skin_error layout, under a RelativeLayout root,
 * into fields. Their ids, btn_still_play and layout_net_tip, are the same ones bound by
 * CourseExpandVideoControllSkinBinding, so code that takes these views by id can work with either
 * layout. Instances come only from bind, reached directly or through inflate.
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

public final class CourseExpandVideoSkinErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as FrameLayout, so the element with this id must be a FrameLayout or a subclass of
   * it, otherwise the assignment in bind fails.
   */
  @NonNull
  public final FrameLayout btnStillPlay;

  @NonNull
  public final LinearLayout layoutNetTip;

  private CourseExpandVideoSkinErrorBinding(@NonNull RelativeLayout rootView,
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
  public static CourseExpandVideoSkinErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseExpandVideoSkinErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so root is this layout's own RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.course_expand_video_skin_error, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseExpandVideoSkinErrorBinding bind(@NonNull View rootView) {
    int id;
    // Looks up btn_still_play first and then layout_net_tip; if both are absent, only
    // btn_still_play appears in the error.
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

      // The cast requires the layout root to be a RelativeLayout.
      return new CourseExpandVideoSkinErrorBinding((RelativeLayout) rootView, btnStillPlay,
          layoutNetTip);
    }
    // Resolves the failed id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
