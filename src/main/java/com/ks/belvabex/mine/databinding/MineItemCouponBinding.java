/*
 * Gives typed access to the views of one coupon item, built from mine_item_coupon under a carbon
 * FrameLayout root. inflate creates the tree, and bind collects four ImageViews and five TextViews
 * by id in order. bind fails fast with a NullPointerException naming the first id it cannot find.
 * Because bind only reads an existing tree, it can be called again on a view inflated earlier, and
 * each call returns a new binding over the same views.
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

public final class MineItemCouponBinding implements ViewBinding {
  /**
   * carbon.widget.FrameLayout from the import, not android.widget.FrameLayout; getRoot returns
   * this exact type.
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

  private MineItemCouponBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBottomRight,
      @NonNull ImageView ivChecked, @NonNull ImageView ivLeftState, @NonNull ImageView ivTopRight,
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

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams; the returned
   * view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static MineItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the returned view is the item root, not parent. Adding to
   * parent happens only when asked, and then parent must be non-null.
   */
  @NonNull
  public static MineItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. A null at any step breaks out of the labeled block past the
   * constructor call, so a binding is never built with a missing view.
   */
  @NonNull
  public static MineItemCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      // The cast throws ClassCastException unless rootView is a carbon FrameLayout or a subclass
      // of it.
      return new MineItemCouponBinding((FrameLayout) rootView, ivBottomRight, ivChecked, ivLeftState,
          ivTopRight, tvLeftState, tvScope, tvTime, tvTitle, tvUse);
    }
    // id still holds the lookup that failed. Example: if the first five views were found and
    // tvScope was not, id is R.id.tvScope and the message names tvScope.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
