/*
 * Binds the seven views of the course_expand_video_cover_lay layout, under a ConstraintLayout
 * root, to typed fields. The fields are filled once, by bind, and are never reassigned. The
 * inflate overloads inflate without attaching, optionally add the root to the parent, and then
 * delegate to bind. bind throws if any of the seven ids is absent below the root.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseExpandVideoCoverLayBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from replayLay, which is a nested ConstraintLayout found by id
   * inside this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, a view that controls the visibility of the views it references
   * rather than drawing content of its own.
   */
  @NonNull
  public final Group groupNext;

  @NonNull
  public final ImageView ivVideoNext;

  @NonNull
  public final ImageView ivVideoReplay;

  @NonNull
  public final ConstraintLayout replayLay;

  /**
   * Fresco image view, bound from the layout id sdv_pic.
   */
  @NonNull
  public final SimpleDraweeView sdvPic;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReplay;

  private CourseExpandVideoCoverLayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNext, @NonNull ImageView ivVideoNext, @NonNull ImageView ivVideoReplay,
      @NonNull ConstraintLayout replayLay, @NonNull SimpleDraweeView sdvPic,
      @NonNull TextView tvNext, @NonNull TextView tvReplay) {
    this.rootView = rootView;
    this.groupNext = groupNext;
    this.ivVideoNext = ivVideoNext;
    this.ivVideoReplay = ivVideoReplay;
    this.replayLay = replayLay;
    this.sdvPic = sdvPic;
    this.tvNext = tvNext;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseExpandVideoCoverLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseExpandVideoCoverLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout root that bind expects.
    View root = inflater.inflate(R.layout.course_expand_video_cover_lay, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since the null parent from the single-argument
      // overload is only allowed with attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseExpandVideoCoverLayBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error message after a failed lookup names that id.
    int id;
    // The first null lookup breaks out, skipping the remaining lookups and the constructor. With
    // tvNext missing, for instance, id equals R.id.tvNext when the throw is reached.
    missingId: {
      id = R.id.groupNext;
      Group groupNext = ViewBindings.findChildViewById(rootView, id);
      if (groupNext == null) {
        break missingId;
      }

      id = R.id.ivVideoNext;
      ImageView ivVideoNext = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoNext == null) {
        break missingId;
      }

      id = R.id.ivVideoReplay;
      ImageView ivVideoReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoReplay == null) {
        break missingId;
      }

      id = R.id.replayLay;
      ConstraintLayout replayLay = ViewBindings.findChildViewById(rootView, id);
      if (replayLay == null) {
        break missingId;
      }

      id = R.id.sdv_pic;
      SimpleDraweeView sdvPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvPic == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvReplay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new CourseExpandVideoCoverLayBinding((ConstraintLayout) rootView, groupNext,
          ivVideoNext, ivVideoReplay, replayLay, sdvPic, tvNext, tvReplay);
    }
    // Looks up the resource name of the failed id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
