/*
 * Binds the product_layout_product_image_view layout, whose root is a LinearLayout, to typed
 * references for one ImageView and two TextViews. Either inflate overload creates the view tree
 * and hands it to bind. bind looks up each child by resource ID and only then calls the private
 * constructor, so every public field is non-null once an instance exists. The object holds no
 * state beyond these final references.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.product.R;

public final class ProductLayoutProductImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvCheckOutline;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only path to an instance, and bind calls it only after all three
   * lookups have succeeded.
   */
  private ProductLayoutProductImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContent, @NonNull TextView tvCheckOutline, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.tvCheckOutline = tvCheckOutline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLayoutProductImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLayoutProductImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which is what bind needs; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.product_layout_product_image_view, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLayoutProductImageViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_check_outline;
      TextView tvCheckOutline = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOutline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProductLayoutProductImageViewBinding((LinearLayout) rootView, ivContent,
          tvCheckOutline, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
