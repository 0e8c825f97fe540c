/*
 * Binds the product_item_user_address layout: a LinearLayout row with an address container, name,
 * phone and detail texts, two images and a selection area, each kept as a final field. bind walks
 * the ids in a fixed order and returns a binding only when every lookup succeeds. Otherwise it
 * throws, naming the first missing id. Both inflate overloads end in bind, so inflated and
 * existing views pass the same checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.product.R;

public final class ProductItemUserAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clayoutProductUserAddress;

  /**
   * Holds the root LinearLayout itself, assigned from rootView in bind. It and getRoot therefore
   * return the same object.
   */
  @NonNull
  public final LinearLayout cllayoutLogisticsInfo;

  @NonNull
  public final ImageView imgItemUserAddressDefault;

  @NonNull
  public final ImageView imgItemUserAddressIcon;

  @NonNull
  public final RelativeLayout rlayoutProductUserAddressSelected;

  @NonNull
  public final TextView txtItemUserAddressDetail;

  @NonNull
  public final TextView txtItemUserAddressName;

  @NonNull
  public final TextView txtUserAddressPhoneNumber;

  private ProductItemUserAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clayoutProductUserAddress,
      @NonNull LinearLayout cllayoutLogisticsInfo, @NonNull ImageView imgItemUserAddressDefault,
      @NonNull ImageView imgItemUserAddressIcon,
      @NonNull RelativeLayout rlayoutProductUserAddressSelected,
      @NonNull TextView txtItemUserAddressDetail, @NonNull TextView txtItemUserAddressName,
      @NonNull TextView txtUserAddressPhoneNumber) {
    this.rootView = rootView;
    this.clayoutProductUserAddress = clayoutProductUserAddress;
    this.cllayoutLogisticsInfo = cllayoutLogisticsInfo;
    this.imgItemUserAddressDefault = imgItemUserAddressDefault;
    this.imgItemUserAddressIcon = imgItemUserAddressIcon;
    this.rlayoutProductUserAddressSelected = rlayoutProductUserAddressSelected;
    this.txtItemUserAddressDetail = txtItemUserAddressDetail;
    this.txtItemUserAddressName = txtItemUserAddressName;
    this.txtUserAddressPhoneNumber = txtUserAddressPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_item_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemUserAddressBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // The order is the container, both images, the selection area, then detail, name and phone.
    // For example, with both the icon and the phone text missing, the icon's id is reported.
    missingId: {
      id = R.id.clayout_product_user_address;
      ConstraintLayout clayoutProductUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (clayoutProductUserAddress == null) {
        break missingId;
      }

      // The root is cast between the first and second lookups. A missing container is still
      // reported as a missing view, but a root that is not a LinearLayout throws
      // ClassCastException before the images are checked.
      LinearLayout cllayoutLogisticsInfo = (LinearLayout) rootView;

      id = R.id.img_item_user_address_default;
      ImageView imgItemUserAddressDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgItemUserAddressDefault == null) {
        break missingId;
      }

      id = R.id.img_item_user_address_icon;
      ImageView imgItemUserAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgItemUserAddressIcon == null) {
        break missingId;
      }

      id = R.id.rlayout_product_user_address_selected;
      // The view under this id must be a RelativeLayout or a subclass. Otherwise this assignment
      // throws ClassCastException.
      RelativeLayout rlayoutProductUserAddressSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutProductUserAddressSelected == null) {
        break missingId;
      }

      id = R.id.txt_item_user_address_detail;
      TextView txtItemUserAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtItemUserAddressDetail == null) {
        break missingId;
      }

      id = R.id.txt_item_user_address_name;
      TextView txtItemUserAddressName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemUserAddressName == null) {
        break missingId;
      }

      id = R.id.txt_user_address_phone_number;
      TextView txtUserAddressPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtUserAddressPhoneNumber == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cllayoutLogisticsInfo. Its cast to
      // LinearLayout already succeeded above, so this one cannot fail.
      return new ProductItemUserAddressBinding((LinearLayout) rootView, clayoutProductUserAddress,
          cllayoutLogisticsInfo, imgItemUserAddressDefault, imgItemUserAddressIcon,
          rlayoutProductUserAddressSelected, txtItemUserAddressDetail, txtItemUserAddressName,
          txtUserAddressPhoneNumber);
    }
    // id still holds the lookup that broke out of the block, so the message names the child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
