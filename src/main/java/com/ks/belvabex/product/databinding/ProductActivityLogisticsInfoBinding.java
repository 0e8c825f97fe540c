/*
 * Gives typed access to the four views inside the product_activity_logistics_info layout, whose
 * root must be a LinearLayout. Both inflate overloads end in bind, which looks up an ImageView, a
 * RelativeLayout, a RecyclerView and a TextView by id. Only when all four are found does the
 * private constructor store them with the root. If any lookup fails, binding stops with a
 * NullPointerException naming that id, so a returned instance never holds a null view.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.product.R;

public final class ProductActivityLogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProductNewUserAddressEmpty;

  @NonNull
  public final RelativeLayout rlayoutProductLogisticsInfoEmpty;

  @NonNull
  public final RecyclerView rvProductLogisticsInfoTimeLines;

  @NonNull
  public final TextView txtProductNewUserAddressEmpty;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ProductActivityLogisticsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgProductNewUserAddressEmpty,
      @NonNull RelativeLayout rlayoutProductLogisticsInfoEmpty,
      @NonNull RecyclerView rvProductLogisticsInfoTimeLines,
      @NonNull TextView txtProductNewUserAddressEmpty) {
    this.rootView = rootView;
    this.imgProductNewUserAddressEmpty = imgProductNewUserAddressEmpty;
    this.rlayoutProductLogisticsInfoEmpty = rlayoutProductLogisticsInfoEmpty;
    this.rvProductLogisticsInfoTimeLines = rvProductLogisticsInfoTimeLines;
    this.txtProductNewUserAddressEmpty = txtProductNewUserAddressEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActivityLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets layout parameters from it, but never attaches here.
    // Attaching is done below so that bind receives the inflated root rather than the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.product_activity_logistics_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActivityLogisticsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so breaking out leaves id holding the first view not
    // found and skips the lookups after it.
    missingId: {
      id = R.id.img_product_new_user_address_empty;
      ImageView imgProductNewUserAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgProductNewUserAddressEmpty == null) {
        break missingId;
      }

      id = R.id.rlayout_product_logistics_info_empty;
      RelativeLayout rlayoutProductLogisticsInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutProductLogisticsInfoEmpty == null) {
        break missingId;
      }

      id = R.id.rv_product_logistics_info_time_lines;
      RecyclerView rvProductLogisticsInfoTimeLines = ViewBindings.findChildViewById(rootView, id);
      if (rvProductLogisticsInfoTimeLines == null) {
        break missingId;
      }

      id = R.id.txt_product_new_user_address_empty;
      TextView txtProductNewUserAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNewUserAddressEmpty == null) {
        break missingId;
      }

      return new ProductActivityLogisticsInfoBinding((LinearLayout) rootView,
          imgProductNewUserAddressEmpty, rlayoutProductLogisticsInfoEmpty,
          rvProductLogisticsInfoTimeLines, txtProductNewUserAddressEmpty);
    }
    // Example: if the ImageView and RelativeLayout are found but the RecyclerView is not, id is
    // R.id.rv_product_logistics_info_time_lines and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
