/*
 * Binds the home_expand_item_jinggangwei_two layout, whose LinearLayout root holds paired Left and
 * Right views: two SimpleDraweeViews, two LinearLayouts and two TextViews. inflate creates the
 * tree and passes its root to bind, which can also be called on a root inflated elsewhere. bind
 * resolves all six children, Left before Right for each kind, and fails on the first one missing.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;

public final class HomeExpandItemJinggangweiTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivIconLeft;

  @NonNull
  public final SimpleDraweeView ivIconRight;

  @NonNull
  public final LinearLayout layItemParentLeft;

  @NonNull
  public final LinearLayout layItemParentRight;

  @NonNull
  public final TextView tvNameLeft;

  @NonNull
  public final TextView tvNameRight;

  /**
   * Only bind calls this, after every lookup has returned non-null. That is what lets the public
   * fields be marked NonNull.
   */
  private HomeExpandItemJinggangweiTwoBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivIconLeft, @NonNull SimpleDraweeView ivIconRight,
      @NonNull LinearLayout layItemParentLeft, @NonNull LinearLayout layItemParentRight,
      @NonNull TextView tvNameLeft, @NonNull TextView tvNameRight) {
    this.rootView = rootView;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.layItemParentLeft = layItemParentLeft;
    this.layItemParentRight = layItemParentRight;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeExpandItemJinggangweiTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeExpandItemJinggangweiTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater build layout parameters
    // from parent yet still return the layout root itself. If attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.home_expand_item_jinggangwei_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExpandItemJinggangweiTwoBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early at the first null lookup, and id keeps that view's ID. Example: if
    // ivIconRight is absent, ivIconLeft is found first, the block is left with id equal to
    // R.id.ivIconRight, and the later four views are never looked up.
    missingId: {
      id = R.id.ivIconLeft;
      SimpleDraweeView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.ivIconRight;
      SimpleDraweeView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      id = R.id.layItemParentLeft;
      LinearLayout layItemParentLeft = ViewBindings.findChildViewById(rootView, id);
      if (layItemParentLeft == null) {
        break missingId;
      }

      id = R.id.layItemParentRight;
      LinearLayout layItemParentRight = ViewBindings.findChildViewById(rootView, id);
      if (layItemParentRight == null) {
        break missingId;
      }

      id = R.id.tvNameLeft;
      TextView tvNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tvNameRight;
      TextView tvNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      return new HomeExpandItemJinggangweiTwoBinding((LinearLayout) rootView, ivIconLeft,
          ivIconRight, layItemParentLeft, layItemParentRight, tvNameLeft, tvNameRight);
    }
    // getResourceName maps the stored numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
