/*
 * Binds the product_layout_product_video layout, rooted in a ConstraintLayout, to typed references
 * for a FrameLayout and a Fresco SimpleDraweeView. inflate builds the tree and passes it to bind,
 * which finds both children by ID and only then calls the private constructor. If either child is
 * absent, bind throws a NullPointerException naming that ID, so callers never get a binding with a
 * missing view.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.product.R;

public final class ProductLayoutProductVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout detailPlayer;

  @NonNull
  public final SimpleDraweeView sdvPic;

  private ProductLayoutProductVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailPlayer, @NonNull SimpleDraweeView sdvPic) {
    this.rootView = rootView;
    this.detailPlayer = detailPlayer;
    this.sdvPic = sdvPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLayoutProductVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLayoutProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind expects, rather than parent.
    View root = inflater.inflate(R.layout.product_layout_product_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLayoutProductVideoBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    // detail_player is searched first, so when both children are absent the message names
    // detail_player, not sdv_pic.
    missingId: {
      id = R.id.detail_player;
      FrameLayout detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.sdv_pic;
      SimpleDraweeView sdvPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvPic == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after both lookups have succeeded.
      return new ProductLayoutProductVideoBinding((ConstraintLayout) rootView, detailPlayer,
          sdvPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
