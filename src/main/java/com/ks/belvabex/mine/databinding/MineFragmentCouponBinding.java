/*
 * Binds the mine_fragment_coupon layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView, so callers reach both through typed fields. inflate creates the view tree and
 * passes it to bind, which checks that the rcCoupon view exists before building the holder.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.RecyclerView;

import com.ks.belvabex.mine.R;

public final class MineFragmentCouponBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rcCoupon;

  /**
   * Same object as rootView: the root itself fills this field, so it needs no lookup by id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshContent;

  private MineFragmentCouponBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rcCoupon, @NonNull SwipeRefreshLayout refreshContent) {
    this.rootView = rootView;
    this.rcCoupon = rcCoupon;
    this.refreshContent = refreshContent;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // rcCoupon is the only required lookup, so a failure here always reports rcCoupon.
      id = R.id.rcCoupon;
      RecyclerView rcCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rcCoupon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout refreshContent = (SwipeRefreshLayout) rootView;

      return new MineFragmentCouponBinding(refreshContent, rcCoupon, refreshContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
