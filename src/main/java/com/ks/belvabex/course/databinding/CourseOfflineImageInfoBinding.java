/*
 * Binds the `course_offline_image_info` tree: a `RelativeLayout` root and four children found by
 * id, namely two carbon `FrameLayout`s, an `ImageView` and a `SimpleDraweeView`. `inflate` builds
 * the tree and hands it to `bind`. `bind` stops at the first absent id and throws a
 * `NullPointerException` naming it; otherwise it calls the private constructor.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseOfflineImageInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * `addLay` and `card` are `carbon.widget.FrameLayout` per the import, so the views under those
   * ids must be that class.
   */
  @NonNull
  public final FrameLayout addLay;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ImageView ivPlay;

  /**
   * The view under `R.id.sdv` must be a `SimpleDraweeView`, or the assignment in `bind` throws
   * `ClassCastException`.
   */
  @NonNull
  public final SimpleDraweeView sdv;

  private CourseOfflineImageInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addLay, @NonNull FrameLayout card, @NonNull ImageView ivPlay,
      @NonNull SimpleDraweeView sdv) {
    this.rootView = rootView;
    this.addLay = addLay;
    this.card = card;
    this.ivPlay = ivPlay;
    this.sdv = sdv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseOfflineImageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseOfflineImageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_offline_image_info, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseOfflineImageInfoBinding bind(@NonNull View rootView) {
    // Lookups run `addLay`, `card`, `ivPlay`, `sdv`. For example, if `addLay` and `card` exist but
    // `ivPlay` does not, `id` is `R.id.ivPlay` and `sdv` is never looked up.
    int id;
    missingId: {
      id = R.id.addLay;
      FrameLayout addLay = ViewBindings.findChildViewById(rootView, id);
      if (addLay == null) {
        break missingId;
      }

      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.sdv;
      SimpleDraweeView sdv = ViewBindings.findChildViewById(rootView, id);
      if (sdv == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not a `RelativeLayout` throws
      // `ClassCastException` here.
      return new CourseOfflineImageInfoBinding((RelativeLayout) rootView, addLay, card, ivPlay,
          sdv);
    }
    // `getResourceName` gives the readable name of the first missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
