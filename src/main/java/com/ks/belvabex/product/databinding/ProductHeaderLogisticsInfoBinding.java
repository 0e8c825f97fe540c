/*
 * Binds the product_header_logistics_info layout: a LinearLayout root holding three TextViews for
 * an address, a name and a phone number, exposed as final fields. Both inflate overloads create
 * the view and delegate to bind. bind looks up each child by id in a fixed order and either builds
 * the binding with all three or throws. A returned binding therefore never holds a null child
 * field.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.product.R;

public final class ProductHeaderLogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtProductOrderConfirmAddress;

  @NonNull
  public final TextView txtProductOrderConfirmName;

  @NonNull
  public final TextView txtProductOrderConfirmPhoneNumber;

  private ProductHeaderLogisticsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtProductOrderConfirmAddress,
      @NonNull TextView txtProductOrderConfirmName,
      @NonNull TextView txtProductOrderConfirmPhoneNumber) {
    this.rootView = rootView;
    this.txtProductOrderConfirmAddress = txtProductOrderConfirmAddress;
    this.txtProductOrderConfirmName = txtProductOrderConfirmName;
    this.txtProductOrderConfirmPhoneNumber = txtProductOrderConfirmPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductHeaderLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductHeaderLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the false flag keeps the inflater from
    // attaching the view. Adding it below is what attachToParent controls, and that step needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.product_header_logistics_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductHeaderLogisticsInfoBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // The checks run address, then name, then phone, and the first missing child is the one
    // reported. For example, a layout lacking both the name and the phone views reports the name's
    // id.
    missingId: {
      id = R.id.txt_product_order_confirm_address;
      TextView txtProductOrderConfirmAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmAddress == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_name;
      TextView txtProductOrderConfirmName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmName == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_phone_number;
      TextView txtProductOrderConfirmPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all three children were found, not the missing-view error.
      return new ProductHeaderLogisticsInfoBinding((LinearLayout) rootView,
          txtProductOrderConfirmAddress, txtProductOrderConfirmName, txtProductOrderConfirmPhoneNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
