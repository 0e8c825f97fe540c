/*
 * Binds the mine_fragment_coupon_pop layout: a SwipeRefreshLayout root with two LinearLayouts and
 * a RecyclerView beneath it. bind checks the three child views in the order bottomLay, couponLay,
 * rcCoupon, and the first one missing is the one named in the thrown exception. getRoot and
 * refreshContent return the same SwipeRefreshLayout.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.RecyclerView;

import com.ks.belvabex.mine.R;

public final class MineFragmentCouponPopBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout bottomLay;

  @NonNull
  public final LinearLayout couponLay;

  @NonNull
  public final RecyclerView rcCoupon;

  /**
   * Holds the root view itself; it is not looked up by id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshContent;

  private MineFragmentCouponPopBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout bottomLay, @NonNull LinearLayout couponLay,
      @NonNull RecyclerView rcCoupon, @NonNull SwipeRefreshLayout refreshContent) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.couponLay = couponLay;
    this.rcCoupon = rcCoupon;
    this.refreshContent = refreshContent;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentCouponPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentCouponPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the addView below does the single attach; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_coupon_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentCouponPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the failed lookup. For example, a missing couponLay
    // skips the rcCoupon search and reports couponLay.
    missingId: {
      id = R.id.bottomLay;
      LinearLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.couponLay;
      LinearLayout couponLay = ViewBindings.findChildViewById(rootView, id);
      if (couponLay == null) {
        break missingId;
      }

      id = R.id.rcCoupon;
      RecyclerView rcCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rcCoupon == null) {
        break missingId;
      }

      // The root is cast twice, here and in the constructor call. Both casts refer to the same
      // object, and either one throws ClassCastException for a root that is not a
      // SwipeRefreshLayout.
      SwipeRefreshLayout refreshContent = (SwipeRefreshLayout) rootView;

      return new MineFragmentCouponPopBinding((SwipeRefreshLayout) rootView, bottomLay, couponLay,
          rcCoupon, refreshContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
