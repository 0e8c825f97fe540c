/*
 * Binds the product_item_oder_list layout, an order row with title, number, date and price texts,
 * an icon image, copy and detail controls, and a holder button, each kept as a final field. Both
 * inflate overloads create the row and pass it to bind. bind looks up all nine children in a fixed
 * order and throws on the first one absent. A returned binding therefore has every field set.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;
import carbon.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.product.R;

public final class ProductItemOderListBinding implements ViewBinding {
  /**
   * This is the carbon ConstraintLayout from the imports, not the androidx one, so getRoot returns
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain TextView in this class means the carbon widget from the imports. Fields that hold the
   * platform class spell out android.widget.TextView, so both kinds sit side by side here.
   */
  @NonNull
  public final TextView btnItemProductOrderCopy;

  @NonNull
  public final TextView btnItemProductOrderListOrderDetail;

  @NonNull
  public final android.widget.TextView btnItemProductOrderListOrderPriceLeft;

  @NonNull
  public final SimpleDraweeView imgItemProductOrderListIcon;

  @NonNull
  public final android.widget.TextView txtItemProductOrderListCourseDate;

  @NonNull
  public final android.widget.TextView txtItemProductOrderListNumber;

  @NonNull
  public final android.widget.TextView txtItemProductOrderListOrderPricePrice;

  @NonNull
  public final android.widget.TextView txtItemProductOrderListTitle;

  /**
   * Declared as Button, so the view under this id must be a Button or a subclass. Otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button viewItemProductOrderListOrderDetailHolder;

  private ProductItemOderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnItemProductOrderCopy, @NonNull TextView btnItemProductOrderListOrderDetail,
      @NonNull android.widget.TextView btnItemProductOrderListOrderPriceLeft,
      @NonNull SimpleDraweeView imgItemProductOrderListIcon,
      @NonNull android.widget.TextView txtItemProductOrderListCourseDate,
      @NonNull android.widget.TextView txtItemProductOrderListNumber,
      @NonNull android.widget.TextView txtItemProductOrderListOrderPricePrice,
      @NonNull android.widget.TextView txtItemProductOrderListTitle,
      @NonNull Button viewItemProductOrderListOrderDetailHolder) {
    this.rootView = rootView;
    this.btnItemProductOrderCopy = btnItemProductOrderCopy;
    this.btnItemProductOrderListOrderDetail = btnItemProductOrderListOrderDetail;
    this.btnItemProductOrderListOrderPriceLeft = btnItemProductOrderListOrderPriceLeft;
    this.imgItemProductOrderListIcon = imgItemProductOrderListIcon;
    this.txtItemProductOrderListCourseDate = txtItemProductOrderListCourseDate;
    this.txtItemProductOrderListNumber = txtItemProductOrderListNumber;
    this.txtItemProductOrderListOrderPricePrice = txtItemProductOrderListOrderPricePrice;
    this.txtItemProductOrderListTitle = txtItemProductOrderListTitle;
    this.viewItemProductOrderListOrderDetailHolder = viewItemProductOrderListOrderDetailHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemOderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemOderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, because the inflater is told not to attach. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.product_item_oder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemOderListBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups follow field order, and the first missing child ends the block. For example, if the
    // icon and the title are both absent, the icon's id, checked fourth, is the one named in the
    // exception.
    missingId: {
      id = R.id.btn_item_product_order_copy;
      TextView btnItemProductOrderCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProductOrderCopy == null) {
        break missingId;
      }

      id = R.id.btn_item_product_order_list_order_detail;
      TextView btnItemProductOrderListOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProductOrderListOrderDetail == null) {
        break missingId;
      }

      id = R.id.btn_item_product_order_list_order_price_left;
      // The variable's type picks the class that findChildViewById returns. Here it is the
      // platform TextView, while the two lookups above take the carbon TextView. A view of the
      // other kind throws ClassCastException at the assignment instead of reaching the
      // missing-view error.
      android.widget.TextView btnItemProductOrderListOrderPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProductOrderListOrderPriceLeft == null) {
        break missingId;
      }

      id = R.id.img_item_product_order_list_icon;
      SimpleDraweeView imgItemProductOrderListIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgItemProductOrderListIcon == null) {
        break missingId;
      }

      id = R.id.txt_item_product_order_list_course_date;
      android.widget.TextView txtItemProductOrderListCourseDate = ViewBindings.findChildViewById(rootView, id);
      if (txtItemProductOrderListCourseDate == null) {
        break missingId;
      }

      id = R.id.txt_item_product_order_list_number;
      android.widget.TextView txtItemProductOrderListNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtItemProductOrderListNumber == null) {
        break missingId;
      }

      id = R.id.txt_item_product_order_list_order_price_price;
      android.widget.TextView txtItemProductOrderListOrderPricePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtItemProductOrderListOrderPricePrice == null) {
        break missingId;
      }

      id = R.id.txt_item_product_order_list_title;
      android.widget.TextView txtItemProductOrderListTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtItemProductOrderListTitle == null) {
        break missingId;
      }

      id = R.id.view_item_product_order_list_order_detail_holder;
      // Declared as Button, so only a Button or a subclass can be bound under this id.
      Button viewItemProductOrderListOrderDetailHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewItemProductOrderListOrderDetailHolder == null) {
        break missingId;
      }

      // The root is cast to the carbon ConstraintLayout only after all nine children were found. A
      // root of another class throws ClassCastException here, not the missing-view error.
      return new ProductItemOderListBinding((ConstraintLayout) rootView, btnItemProductOrderCopy,
          btnItemProductOrderListOrderDetail, btnItemProductOrderListOrderPriceLeft,
          imgItemProductOrderListIcon, txtItemProductOrderListCourseDate, txtItemProductOrderListNumber,
          txtItemProductOrderListOrderPricePrice, txtItemProductOrderListTitle,
          viewItemProductOrderListOrderDetailHolder);
    }
    // getResourceName maps the id that was missing to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
