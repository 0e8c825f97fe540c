/*
 * Gives typed access to the views of the product_activity_order_list layout: a
 * TwinklingRefreshLayout, an AdapterRecycleView, and an image, a text, a TextView button and a
 * container whose ids name an empty state. Both inflate methods build the tree with attachToRoot
 * false, add it to the parent only on request, and hand the root to bind. bind looks up each
 * required id in a fixed order and either returns a binding with every field set or throws
 * NullPointerException naming the first id that is absent.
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

import com.ks.frame.uilist.customui.AdapterRecycleView;
import com.ks.belvabex.product.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public final class ProductActivityOrderListBinding implements ViewBinding {
  /**
   * Unlike the confirm screen, the root here is android.widget.LinearLayout, and bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMid;

  @NonNull
  public final ImageView imgProductNewUserAddressEmpty;

  @NonNull
  public final LinearLayout rlayoutProductOrderlistEmpty;

  /**
   * The lookup assigns to AdapterRecycleView, so the view under rv_mine_order_list must be that
   * class or a subclass.
   */
  @NonNull
  public final AdapterRecycleView rvMineOrderList;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @NonNull
  public final TextView txtProductNewUserAddressEmpty;

  private ProductActivityOrderListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMid,
      @NonNull ImageView imgProductNewUserAddressEmpty,
      @NonNull LinearLayout rlayoutProductOrderlistEmpty,
      @NonNull AdapterRecycleView rvMineOrderList,
      @NonNull TwinklingRefreshLayout twinklingRefreshLayout,
      @NonNull TextView txtProductNewUserAddressEmpty) {
    this.rootView = rootView;
    this.btnMid = btnMid;
    this.imgProductNewUserAddressEmpty = imgProductNewUserAddressEmpty;
    this.rlayoutProductOrderlistEmpty = rlayoutProductOrderlistEmpty;
    this.rvMineOrderList = rvMineOrderList;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
    this.txtProductNewUserAddressEmpty = txtProductNewUserAddressEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value, and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.product_activity_order_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActivityOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. The
    // first absent id in this order is the one reported.
    missingId: {
      id = R.id.btnMid;
      TextView btnMid = ViewBindings.findChildViewById(rootView, id);
      if (btnMid == null) {
        break missingId;
      }

      id = R.id.img_product_new_user_address_empty;
      ImageView imgProductNewUserAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgProductNewUserAddressEmpty == null) {
        break missingId;
      }

      id = R.id.rlayout_product_orderlist_empty;
      LinearLayout rlayoutProductOrderlistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutProductOrderlistEmpty == null) {
        break missingId;
      }

      id = R.id.rv_mine_order_list;
      AdapterRecycleView rvMineOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvMineOrderList == null) {
        break missingId;
      }

      id = R.id.twinkling_refresh_layout;
      TwinklingRefreshLayout twinklingRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (twinklingRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_product_new_user_address_empty;
      TextView txtProductNewUserAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNewUserAddressEmpty == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root of another class throws
      // ClassCastException here.
      return new ProductActivityOrderListBinding((LinearLayout) rootView, btnMid,
          imgProductNewUserAddressEmpty, rlayoutProductOrderlistEmpty, rvMineOrderList,
          twinklingRefreshLayout, txtProductNewUserAddressEmpty);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
