/*
 * Wraps the course_view_course_middle_stem_video layout, whose root is an RCRelativeLayout, and
 * exposes three children: a FrameLayout with id ecvCourseMiddleStemVideoPlayer, a SimpleDraweeView
 * with id sdvCourseMiddleStemVideoThumbnail and a TextView with id tvCourseMiddleStemVideoReplay.
 * Inflation goes through bind, which finds the children in that order and throws a
 * NullPointerException naming the first absent id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.rclayout.RCRelativeLayout;
import com.ks.belvabex.course.R;

public final class CourseViewCourseMiddleStemVideoBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  /**
   * Declared as a plain FrameLayout, so through this field callers get only the FrameLayout API,
   * whatever subclass the layout places there.
   */
  @NonNull
  public final FrameLayout ecvCourseMiddleStemVideoPlayer;

  @NonNull
  public final SimpleDraweeView sdvCourseMiddleStemVideoThumbnail;

  @NonNull
  public final TextView tvCourseMiddleStemVideoReplay;

  private CourseViewCourseMiddleStemVideoBinding(@NonNull RCRelativeLayout rootView,
      @NonNull FrameLayout ecvCourseMiddleStemVideoPlayer,
      @NonNull SimpleDraweeView sdvCourseMiddleStemVideoThumbnail,
      @NonNull TextView tvCourseMiddleStemVideoReplay) {
    this.rootView = rootView;
    this.ecvCourseMiddleStemVideoPlayer = ecvCourseMiddleStemVideoPlayer;
    this.sdvCourseMiddleStemVideoThumbnail = sdvCourseMiddleStemVideoThumbnail;
    this.tvCourseMiddleStemVideoReplay = tvCourseMiddleStemVideoReplay;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseViewCourseMiddleStemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout itself, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseViewCourseMiddleStemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's root rather than the parent, and bind
    // then expects that root to be an RCRelativeLayout.
    View root = inflater.inflate(R.layout.course_view_course_middle_stem_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseViewCourseMiddleStemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run player, thumbnail, replay; if the thumbnail is missing, id holds
    // R.id.sdvCourseMiddleStemVideoThumbnail at the break and the TextView is never looked up.
    missingId: {
      id = R.id.ecvCourseMiddleStemVideoPlayer;
      FrameLayout ecvCourseMiddleStemVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ecvCourseMiddleStemVideoPlayer == null) {
        break missingId;
      }

      id = R.id.sdvCourseMiddleStemVideoThumbnail;
      SimpleDraweeView sdvCourseMiddleStemVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseMiddleStemVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.tvCourseMiddleStemVideoReplay;
      TextView tvCourseMiddleStemVideoReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseMiddleStemVideoReplay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not an RCRelativeLayout.
      return new CourseViewCourseMiddleStemVideoBinding((RCRelativeLayout) rootView,
          ecvCourseMiddleStemVideoPlayer, sdvCourseMiddleStemVideoThumbnail,
          tvCourseMiddleStemVideoReplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
