/*
 * Binds the course_item_expand_collect_audio layout's cover images, two RoundLinearLayout
 * wrappers, a ShadowLayout and four text views to typed fields on a FrameLayout root. The inflate
 * overloads inflate the layout and always finish in bind. bind looks up all nine children by id in
 * a fixed order before the private constructor stores them. A single missing child makes bind
 * throw a NullPointerException naming that id, so no partially filled binding is ever returned.
 * Callers reach the root only through getRoot.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.RoundLinearLayout;
import com.ks.belvabex.course.R;
import com.lihang.ShadowLayout;

public final class CourseItemExpandCollectAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as a SimpleDraweeView, so the view with id ivVideoCover must be a drawee view, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivVideoCover;

  /**
   * Both this field and ivVideoPlayCover are RoundLinearLayout from the shared component UI
   * package and are found by separate ids.
   */
  @NonNull
  public final RoundLinearLayout ivVideoCoverParent;

  @NonNull
  public final RoundLinearLayout ivVideoPlayCover;

  /**
   * ShadowLayout from the com.lihang library; the layout must declare that class under the shadow
   * id.
   */
  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoLab;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoTry;

  private CourseItemExpandCollectAudioBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCover, @NonNull SimpleDraweeView ivVideoCover,
      @NonNull RoundLinearLayout ivVideoCoverParent,
      @NonNull RoundLinearLayout ivVideoPlayCover, @NonNull ShadowLayout shadow,
      @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoLab, @NonNull TextView tvVideoTitle,
      @NonNull TextView tvVideoTry) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoCoverParent = ivVideoCoverParent;
    this.ivVideoPlayCover = ivVideoPlayCover;
    this.shadow = shadow;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoLab = tvVideoLab;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTry = tvVideoTry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemExpandCollectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemExpandCollectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the FrameLayout root, which is what bind casts;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.course_item_expand_collect_audio, parent, false);
    // attachToParent true with a null parent would fail at addView, so a container is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemExpandCollectAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups follow field order. For example, if tvVideoLab is absent, the first six lookups
    // succeed and the seventh sets id to R.id.tvVideoLab before breaking to the throw, so
    // tvVideoTitle and tvVideoTry are never checked.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      SimpleDraweeView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ivVideoCoverParent;
      RoundLinearLayout ivVideoCoverParent = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCoverParent == null) {
        break missingId;
      }

      id = R.id.ivVideoPlayCover;
      RoundLinearLayout ivVideoPlayCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayCover == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvVideoDesc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.tvVideoLab;
      TextView tvVideoLab = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLab == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTry;
      TextView tvVideoTry = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTry == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views; the root must be a FrameLayout for
      // this cast.
      return new CourseItemExpandCollectAudioBinding((FrameLayout) rootView, ivCover, ivVideoCover,
          ivVideoCoverParent, ivVideoPlayCover, shadow, tvVideoDesc, tvVideoLab, tvVideoTitle,
          tvVideoTry);
    }
    // The resource name, rather than the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
