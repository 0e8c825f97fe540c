/*
 * Binds the home_item_expand_one_two layout, which holds a left and a right entry. Each entry has
 * a SimpleDraweeView image, a name TextView, a ConstraintLayout and a ShadowLayout. inflate
 * creates the layout and forwards its root to bind. bind resolves all eight child views by their
 * snake_case resource ids and passes them to the private constructor. The constructor stores them
 * in final camelCase fields alongside the root. Every one of the eight ids must be present, or
 * binding fails.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;
import com.lihang.ShadowLayout;

public final class HomeItemExpandOneTwoBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout returned by getRoot. llLeft and llRight are also ConstraintLayouts,
   * but they are separate children found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imgLeft;

  @NonNull
  public final SimpleDraweeView imgRight;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final ShadowLayout shadowLeft;

  @NonNull
  public final ShadowLayout shadowRight;

  @NonNull
  public final TextView tvNameLeft;

  @NonNull
  public final TextView tvNameRight;

  private HomeItemExpandOneTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imgLeft, @NonNull SimpleDraweeView imgRight,
      @NonNull ConstraintLayout llLeft, @NonNull ConstraintLayout llRight,
      @NonNull ShadowLayout shadowLeft, @NonNull ShadowLayout shadowRight,
      @NonNull TextView tvNameLeft, @NonNull TextView tvNameRight) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.shadowLeft = shadowLeft;
    this.shadowRight = shadowRight;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemExpandOneTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemExpandOneTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root. A parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.home_item_expand_one_two, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemExpandOneTwoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.img_left;
      // Resource ids are snake_case, for example img_left, while the fields use camelCase, for
      // example imgLeft. A renamed id in the layout XML has to match the R.id name used here.
      SimpleDraweeView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      SimpleDraweeView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ll_left;
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // Both ShadowLayouts are looked up after the two containers. So if ll_right and shadow_left
      // are both missing, ll_right is the id named.
      id = R.id.shadow_left;
      ShadowLayout shadowLeft = ViewBindings.findChildViewById(rootView, id);
      if (shadowLeft == null) {
        break missingId;
      }

      id = R.id.shadow_right;
      ShadowLayout shadowRight = ViewBindings.findChildViewById(rootView, id);
      if (shadowRight == null) {
        break missingId;
      }

      id = R.id.tv_name_left;
      TextView tvNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      TextView tvNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The root cast still throws ClassCastException
      // when the layout root is not a ConstraintLayout.
      return new HomeItemExpandOneTwoBinding((ConstraintLayout) rootView, imgLeft, imgRight, llLeft,
          llRight, shadowLeft, shadowRight, tvNameLeft, tvNameRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
