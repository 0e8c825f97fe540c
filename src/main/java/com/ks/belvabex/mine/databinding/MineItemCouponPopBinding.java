/*
 * Gives typed access to the nine child views of the mine_item_coupon_pop layout, so callers do not
 * have to search the view tree themselves. Both inflate overloads end in bind. bind looks up each
 * id in a fixed order and returns an instance only when every view is present; otherwise it throws
 * NullPointerException naming the first id it could not find. Instances hold no state beyond these
 * final references, and getRoot returns the layout root that bind cast to a carbon FrameLayout.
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

public final class MineItemCouponPopBinding implements ViewBinding {
  /**
   * Set once by bind and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBottomRight;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivLeftState;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final TextView tvLeftState;

  @NonNull
  public final TextView tvScope;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private MineItemCouponPopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBottomRight, @NonNull ImageView ivChecked,
      @NonNull ImageView ivLeftState, @NonNull ImageView ivTopRight,
      @NonNull TextView tvLeftState, @NonNull TextView tvScope, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivBottomRight = ivBottomRight;
    this.ivChecked = ivChecked;
    this.ivLeftState = ivLeftState;
    this.ivTopRight = ivTopRight;
    this.tvLeftState = tvLeftState;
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
  public static MineItemCouponPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemCouponPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams. attachToRoot
    // stays false so that inflate returns the layout root rather than the parent, which is the
    // view bind needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.mine_item_coupon_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemCouponPopBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    // Each failed lookup jumps past the return and leaves id holding the missing view's id. For
    // example, if ivBottomRight is found but ivChecked is not, id is R.id.ivChecked when the block
    // exits, and the exception names that resource.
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
      ImageView ivLeftState = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftState == null) {
        break missingId;
      }

      id = R.id.ivTopRight;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.tvLeftState;
      TextView tvLeftState = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftState == null) {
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

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // layout root is not a carbon FrameLayout.
      return new MineItemCouponPopBinding((FrameLayout) rootView, ivBottomRight, ivChecked,
          ivLeftState, ivTopRight, tvLeftState, tvScope, tvTime, tvTitle, tvUse);
    }
    // Turns the numeric id into its full package:type/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
