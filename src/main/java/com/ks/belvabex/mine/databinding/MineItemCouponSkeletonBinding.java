/*
 * Gives typed access to the eight child views of the mine_item_coupon_skeleton layout, following
 * the same inflate-then-bind path as the coupon pop binding. Unlike that binding, it has no
 * tvLeftState, and ivLeftState is looked up and stored as a plain View. bind checks each id in a
 * fixed order and either returns a fully populated instance or throws NullPointerException naming
 * the first missing id. getRoot returns the root, which bind cast to a carbon FrameLayout.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.ks.belvabex.mine.R;

public final class MineItemCouponSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBottomRight;

  @NonNull
  public final ImageView ivChecked;

  /**
   * Declared as View rather than ImageView, so callers get only View methods here, and the layout
   * may use any view type for this id.
   */
  @NonNull
  public final View ivLeftState;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final TextView tvScope;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private MineItemCouponSkeletonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBottomRight, @NonNull ImageView ivChecked, @NonNull View ivLeftState,
      @NonNull ImageView ivTopRight, @NonNull TextView tvScope, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivBottomRight = ivBottomRight;
    this.ivChecked = ivChecked;
    this.ivLeftState = ivLeftState;
    this.ivTopRight = ivTopRight;
    this.tvScope = tvScope;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemCouponSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemCouponSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The view is added separately so that bind receives
    // the layout root, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_item_coupon_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemCouponSkeletonBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    // A failed lookup exits this block with id set to the missing view. For example, with no
    // tvScope present, id is R.id.tvScope when the block exits, and that name is reported.
    missingId: {
      id = R.id.ivBottomRight;
      ImageView ivBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomRight == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivLeftState;
      // Found as a plain View, so this lookup succeeds whatever widget type carries the id.
      View ivLeftState = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftState == null) {
        break missingId;
      }

      id = R.id.ivTopRight;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.tvScope;
      TextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // All eight views were found; the cast throws ClassCastException if the root is not a carbon
      // FrameLayout.
      return new MineItemCouponSkeletonBinding((FrameLayout) rootView, ivBottomRight, ivChecked,
          ivLeftState, ivTopRight, tvScope, tvTime, tvTitle, tvUse);
    }
    // The full resource name identifies which id the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
