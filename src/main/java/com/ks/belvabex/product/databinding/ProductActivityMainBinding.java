/*
 * Gives typed access to the seven Buttons of the product_activity_main layout, held alongside its
 * LinearLayout root. The two inflate overloads create the view tree and hand it to bind, and bind
 * can also be called on a tree inflated elsewhere. bind searches the ids in field order and builds
 * an instance only when all seven are present. Otherwise it throws a NullPointerException carrying
 * the resource name of the first id it could not find.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.product.R;

public final class ProductActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type so callers get a LinearLayout
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProductMainCheckLogin;

  @NonNull
  public final Button btnProductMainMineOrder;

  @NonNull
  public final Button btnProductMainOrderConfirm;

  @NonNull
  public final Button btnProductMainOrderDetail;

  @NonNull
  public final Button btnProductMainProductDetail;

  @NonNull
  public final Button btnProductMainRegisterSuccess;

  @NonNull
  public final Button btnProductMainUseraddress;

  private ProductActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnProductMainCheckLogin, @NonNull Button btnProductMainMineOrder,
      @NonNull Button btnProductMainOrderConfirm, @NonNull Button btnProductMainOrderDetail,
      @NonNull Button btnProductMainProductDetail, @NonNull Button btnProductMainRegisterSuccess,
      @NonNull Button btnProductMainUseraddress) {
    this.rootView = rootView;
    this.btnProductMainCheckLogin = btnProductMainCheckLogin;
    this.btnProductMainMineOrder = btnProductMainMineOrder;
    this.btnProductMainOrderConfirm = btnProductMainOrderConfirm;
    this.btnProductMainOrderDetail = btnProductMainOrderDetail;
    this.btnProductMainProductDetail = btnProductMainProductDetail;
    this.btnProductMainRegisterSuccess = btnProductMainRegisterSuccess;
    this.btnProductMainUseraddress = btnProductMainUseraddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's XML layout attributes
    // have no container to resolve against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so this call returns the inflated
    // root itself, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.product_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup share one error path through a single break,
    // instead of repeating the throw seven times.
    missingId: {
      id = R.id.btn_product_main_check_login;
      // The search runs below rootView. A view whose id matches but which is not a Button fails
      // this assignment with a ClassCastException rather than returning null.
      Button btnProductMainCheckLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnProductMainCheckLogin == null) {
        break missingId;
      }

      id = R.id.btn_product_main_mine_order;
      Button btnProductMainMineOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnProductMainMineOrder == null) {
        break missingId;
      }

      id = R.id.btn_product_main_order_confirm;
      Button btnProductMainOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnProductMainOrderConfirm == null) {
        break missingId;
      }

      id = R.id.btn_product_main_order_detail;
      Button btnProductMainOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnProductMainOrderDetail == null) {
        break missingId;
      }

      id = R.id.btn_product_main_product_detail;
      Button btnProductMainProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnProductMainProductDetail == null) {
        break missingId;
      }

      id = R.id.btn_product_main_register_success;
      Button btnProductMainRegisterSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnProductMainRegisterSuccess == null) {
        break missingId;
      }

      id = R.id.btn_product_main_useraddress;
      Button btnProductMainUseraddress = ViewBindings.findChildViewById(rootView, id);
      if (btnProductMainUseraddress == null) {
        break missingId;
      }

      return new ProductActivityMainBinding((LinearLayout) rootView, btnProductMainCheckLogin,
          btnProductMainMineOrder, btnProductMainOrderConfirm, btnProductMainOrderDetail,
          btnProductMainProductDetail, btnProductMainRegisterSuccess, btnProductMainUseraddress);
    }
    // Example: if the first three buttons are found but btn_product_main_order_detail is not, id
    // still holds that id, so the message names it and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
