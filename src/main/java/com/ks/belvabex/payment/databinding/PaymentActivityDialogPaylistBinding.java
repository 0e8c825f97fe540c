/*
 * Gives typed access to every view of the payment pay-list dialog layout so callers need no
 * lookups of their own. Control runs from either inflate overload into bind, which searches the
 * inflated tree for each required id in a fixed order and hands the views it finds to the private
 * constructor. Creating an instance never returns a partly filled binding: the first id with no
 * matching view stops the search and throws a NullPointerException naming that resource. The
 * finished instance only holds references and adds no state or behaviour of its own.
 */
package com.ks.belvabex.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.payment.R;

/**
 * Holds one final reference per id in the layout, so each field points at a view inside the tree
 * returned by getRoot and shares its lifetime.
 */
public final class PaymentActivityDialogPaylistBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts to RelativeLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnProductDialogPaylistConfirmPay;

  /**
   * Group widgets from ConstraintLayout set the visibility of the views they reference, so hiding
   * a group hides its members together.
   */
  @NonNull
  public final Group groupCoupon;

  @NonNull
  public final Group groupProduct;

  @NonNull
  public final SimpleDraweeView imgProductDialogPaylistAlipayIcon;

  @NonNull
  public final TextView imgProductDialogPaylistAlipayName;

  @NonNull
  public final ImageView imgProductDialogPaylistAlipaySelectFlag;

  @NonNull
  public final ImageView imgProductDialogPaylistClose;

  @NonNull
  public final SimpleDraweeView imgProductDialogPaylistWechatIcon;

  @NonNull
  public final TextView imgProductDialogPaylistWechatName;

  @NonNull
  public final ImageView imgProductDialogPaylistWechatSelectFlag;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layCoupon;

  @NonNull
  public final ConstraintLayout llAlipay;

  @NonNull
  public final ConstraintLayout llWechat;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponLabel;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView txtProductDialogPaylistPrice;

  @NonNull
  public final TextView txtProductDialogPaylistTitle;

  @NonNull
  public final View viewProductDialogPaylistAlipayIndicator;

  @NonNull
  public final View viewProductDialogPaylistWechatIndicator;

  @NonNull
  public final View viewTopLine;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup succeeded; this is why all fields can be marked NonNull.
   */
  private PaymentActivityDialogPaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnProductDialogPaylistConfirmPay, @NonNull Group groupCoupon,
      @NonNull Group groupProduct, @NonNull SimpleDraweeView imgProductDialogPaylistAlipayIcon,
      @NonNull TextView imgProductDialogPaylistAlipayName,
      @NonNull ImageView imgProductDialogPaylistAlipaySelectFlag,
      @NonNull ImageView imgProductDialogPaylistClose,
      @NonNull SimpleDraweeView imgProductDialogPaylistWechatIcon,
      @NonNull TextView imgProductDialogPaylistWechatName,
      @NonNull ImageView imgProductDialogPaylistWechatSelectFlag, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layCoupon, @NonNull ConstraintLayout llAlipay,
      @NonNull ConstraintLayout llWechat, @NonNull TextView tvCoupon, @NonNull TextView tvCouponLabel,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvProductPrice,
      @NonNull TextView txtProductDialogPaylistPrice, @NonNull TextView txtProductDialogPaylistTitle,
      @NonNull View viewProductDialogPaylistAlipayIndicator,
      @NonNull View viewProductDialogPaylistWechatIndicator, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.btnProductDialogPaylistConfirmPay = btnProductDialogPaylistConfirmPay;
    this.groupCoupon = groupCoupon;
    this.groupProduct = groupProduct;
    this.imgProductDialogPaylistAlipayIcon = imgProductDialogPaylistAlipayIcon;
    this.imgProductDialogPaylistAlipayName = imgProductDialogPaylistAlipayName;
    this.imgProductDialogPaylistAlipaySelectFlag = imgProductDialogPaylistAlipaySelectFlag;
    this.imgProductDialogPaylistClose = imgProductDialogPaylistClose;
    this.imgProductDialogPaylistWechatIcon = imgProductDialogPaylistWechatIcon;
    this.imgProductDialogPaylistWechatName = imgProductDialogPaylistWechatName;
    this.imgProductDialogPaylistWechatSelectFlag = imgProductDialogPaylistWechatSelectFlag;
    this.ivArrow = ivArrow;
    this.layCoupon = layCoupon;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.tvCoupon = tvCoupon;
    this.tvCouponLabel = tvCouponLabel;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvProductPrice = tvProductPrice;
    this.txtProductDialogPaylistPrice = txtProductDialogPaylistPrice;
    this.txtProductDialogPaylistTitle = txtProductDialogPaylistTitle;
    this.viewProductDialogPaylistAlipayIndicator = viewProductDialogPaylistAlipayIndicator;
    this.viewProductDialogPaylistWechatIndicator = viewProductDialogPaylistWechatIndicator;
    this.viewTopLine = viewTopLine;
  }

  /**
   * The view to hand to setContentView or to add to a dialog; all other fields are descendants of
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build the root's layout params from
   * and the root's own layout attributes are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static PaymentActivityDialogPaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static PaymentActivityDialogPaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so the returned view is the layout root itself, not
    // the parent; the parent still lets the root get matching layout params.
    View root = inflater.inflate(R.layout.payment_activity_dialog_paylist, parent, false);
    // Attaching here, before bind, means the returned binding's root is already in the parent's
    // hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses the same lookup as a caller binding an already inflated view, so both paths enforce
    // the same checks.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries these ids, for example a layout inflated elsewhere;
   * each lookup with ViewBindings.findChildViewById searches beneath rootView and does not match
   * rootView itself.
   */
  @NonNull
  public static PaymentActivityDialogPaylistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The labelled block only ends normally by returning a binding; every break skips the return
    // and lands on the error code after the block with id still set to the lookup that failed.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: if both
      // groupCoupon and tvCoupon were absent, the error names groupCoupon because it is checked
      // first.
      id = R.id.btn_product_dialog_paylist_confirm_pay;
      // The local type is inferred from the generic lookup, so a view found under this id but of
      // another class fails with ClassCastException here rather than a missing-view error.
      Button btnProductDialogPaylistConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (btnProductDialogPaylistConfirmPay == null) {
        break missingId;
      }

      id = R.id.groupCoupon;
      Group groupCoupon = ViewBindings.findChildViewById(rootView, id);
      if (groupCoupon == null) {
        break missingId;
      }

      id = R.id.groupProduct;
      Group groupProduct = ViewBindings.findChildViewById(rootView, id);
      if (groupProduct == null) {
        break missingId;
      }

      id = R.id.img_product_dialog_paylist_alipay_icon;
      SimpleDraweeView imgProductDialogPaylistAlipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDialogPaylistAlipayIcon == null) {
        break missingId;
      }

      id = R.id.img_product_dialog_paylist_alipay_name;
      TextView imgProductDialogPaylistAlipayName = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDialogPaylistAlipayName == null) {
        break missingId;
      }

      id = R.id.img_product_dialog_paylist_alipay_select_flag;
      ImageView imgProductDialogPaylistAlipaySelectFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDialogPaylistAlipaySelectFlag == null) {
        break missingId;
      }

      id = R.id.img_product_dialog_paylist_close;
      ImageView imgProductDialogPaylistClose = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDialogPaylistClose == null) {
        break missingId;
      }

      id = R.id.img_product_dialog_paylist_wechat_icon;
      SimpleDraweeView imgProductDialogPaylistWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDialogPaylistWechatIcon == null) {
        break missingId;
      }

      id = R.id.img_product_dialog_paylist_wechat_name;
      TextView imgProductDialogPaylistWechatName = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDialogPaylistWechatName == null) {
        break missingId;
      }

      id = R.id.img_product_dialog_paylist_wechat_select_flag;
      ImageView imgProductDialogPaylistWechatSelectFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDialogPaylistWechatSelectFlag == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layCoupon;
      LinearLayout layCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layCoupon == null) {
        break missingId;
      }

      // These two containers hold the payment option rows; like every other lookup, a missing one
      // aborts binding instead of leaving a null field.
      id = R.id.ll_alipay;
      ConstraintLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      ConstraintLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponLabel;
      TextView tvCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLabel == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.txt_product_dialog_paylist_price;
      TextView txtProductDialogPaylistPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductDialogPaylistPrice == null) {
        break missingId;
      }

      id = R.id.txt_product_dialog_paylist_title;
      TextView txtProductDialogPaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProductDialogPaylistTitle == null) {
        break missingId;
      }

      id = R.id.view_product_dialog_paylist_alipay_indicator;
      View viewProductDialogPaylistAlipayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewProductDialogPaylistAlipayIndicator == null) {
        break missingId;
      }

      id = R.id.view_product_dialog_paylist_wechat_indicator;
      View viewProductDialogPaylistWechatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewProductDialogPaylistWechatIndicator == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new PaymentActivityDialogPaylistBinding((RelativeLayout) rootView,
          btnProductDialogPaylistConfirmPay, groupCoupon, groupProduct,
          imgProductDialogPaylistAlipayIcon, imgProductDialogPaylistAlipayName,
          imgProductDialogPaylistAlipaySelectFlag, imgProductDialogPaylistClose,
          imgProductDialogPaylistWechatIcon, imgProductDialogPaylistWechatName,
          imgProductDialogPaylistWechatSelectFlag, ivArrow, layCoupon, llAlipay, llWechat, tvCoupon,
          tvCouponLabel, tvDiscountPrice, tvProductPrice, txtProductDialogPaylistPrice,
          txtProductDialogPaylistTitle, viewProductDialogPaylistAlipayIndicator,
          viewProductDialogPaylistWechatIndicator, viewTopLine);
    }
    // getResourceName turns the failing id into its full resource name, in the form
    // package:id/entry, so the message shows a readable name instead of a raw number; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, so a layout edited to drop
    // one of these ids fails at bind time with a clear cause rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
