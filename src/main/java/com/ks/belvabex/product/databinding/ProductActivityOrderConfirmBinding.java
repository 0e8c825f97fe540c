/*
 * Gives typed access to the views of the product_activity_order_confirm layout, so callers reach
 * each child through a final field instead of looking it up again. Both inflate methods build the
 * view tree and pass its root to bind; a caller that already has the root can call bind directly.
 * bind looks up each required id below the root in a fixed order. It then either builds the object
 * with every field set or throws, naming the first id it could not find. After that the instance
 * holds no other state: the fields never change, and getRoot returns the same root on every call.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;
import carbon.widget.LinearLayout;
import carbon.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.product.R;

/**
 * An instance is tied to the one view tree it was bound from, so a new inflation of the layout
 * needs a new binding from inflate or bind.
 */
public final class ProductActivityOrderConfirmBinding implements ViewBinding {
  /**
   * Typed as the carbon LinearLayout because bind casts the root to that class. A root of another
   * class makes bind fail with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnProductOrderConfirmBottomUpload;

  @NonNull
  public final ConstraintLayout cardAddress;

  /**
   * bind needs both address cards to exist in the tree. Visibility plays no part in the lookup, so
   * a card that is hidden at runtime still satisfies it.
   */
  @NonNull
  public final ConstraintLayout cardAddressEmpty;

  @NonNull
  public final ConstraintLayout cardSecond;

  @NonNull
  public final ImageView imgProductOrderConfirmAddressEmptyLocation;

  /**
   * The lookup assigns to Fresco's SimpleDraweeView, so the view under this id must be that class
   * or a subclass.
   */
  @NonNull
  public final SimpleDraweeView imgProductOrderConfirmCourseDetail;

  @NonNull
  public final RelativeLayout itemCouponLay;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlayoutProductOrderConfirmPreferentialPrice;

  @NonNull
  public final RelativeLayout sendItem;

  /**
   * Declared as plain View, so a view of any class under the toolbar id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView txtProductOrderConfirmAddress;

  @NonNull
  public final TextView txtProductOrderConfirmAddressEmptyTips;

  @NonNull
  public final TextView txtProductOrderConfirmBottomPrice;

  @NonNull
  public final TextView txtProductOrderConfirmBottomPricePrefix;

  @NonNull
  public final TextView txtProductOrderConfirmBottomPricePrefixTips;

  @NonNull
  public final TextView txtProductOrderConfirmCourseDetailRealPrice;

  @NonNull
  public final TextView txtProductOrderConfirmCourseDetailRealPricePrefix;

  @NonNull
  public final TextView txtProductOrderConfirmCourseDetailStartTime;

  @NonNull
  public final TextView txtProductOrderConfirmCourseDetailSubtitle;

  @NonNull
  public final TextView txtProductOrderConfirmCourseDetailTitle;

  @NonNull
  public final TextView txtProductOrderConfirmFreightType;

  @NonNull
  public final TextView txtProductOrderConfirmName;

  @NonNull
  public final TextView txtProductOrderConfirmPhoneNumber;

  @NonNull
  public final TextView txtProductOrderConfirmPreferentialPrice;

  /**
   * Also plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View viewProductOrderConfirmCourseDetailIndicator;

  /**
   * Private, so bind is the only path that creates instances, and every field is non-null once
   * construction succeeds. The parameter order must match the argument order in the call inside
   * bind, because many parameters share the TextView type and a swap would still compile.
   */
  private ProductActivityOrderConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnProductOrderConfirmBottomUpload,
      @NonNull ConstraintLayout cardAddress, @NonNull ConstraintLayout cardAddressEmpty,
      @NonNull ConstraintLayout cardSecond, @NonNull ImageView imgProductOrderConfirmAddressEmptyLocation,
      @NonNull SimpleDraweeView imgProductOrderConfirmCourseDetail,
      @NonNull RelativeLayout itemCouponLay, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlayoutProductOrderConfirmPreferentialPrice,
      @NonNull RelativeLayout sendItem, @NonNull View toolbar, @NonNull TextView tvAdd,
      @NonNull TextView tvCoupon, @NonNull TextView tvDiscount,
      @NonNull TextView txtProductOrderConfirmAddress,
      @NonNull TextView txtProductOrderConfirmAddressEmptyTips,
      @NonNull TextView txtProductOrderConfirmBottomPrice,
      @NonNull TextView txtProductOrderConfirmBottomPricePrefix,
      @NonNull TextView txtProductOrderConfirmBottomPricePrefixTips,
      @NonNull TextView txtProductOrderConfirmCourseDetailRealPrice,
      @NonNull TextView txtProductOrderConfirmCourseDetailRealPricePrefix,
      @NonNull TextView txtProductOrderConfirmCourseDetailStartTime,
      @NonNull TextView txtProductOrderConfirmCourseDetailSubtitle,
      @NonNull TextView txtProductOrderConfirmCourseDetailTitle,
      @NonNull TextView txtProductOrderConfirmFreightType, @NonNull TextView txtProductOrderConfirmName,
      @NonNull TextView txtProductOrderConfirmPhoneNumber,
      @NonNull TextView txtProductOrderConfirmPreferentialPrice,
      @NonNull View viewProductOrderConfirmCourseDetailIndicator) {
    this.rootView = rootView;
    this.btnProductOrderConfirmBottomUpload = btnProductOrderConfirmBottomUpload;
    this.cardAddress = cardAddress;
    this.cardAddressEmpty = cardAddressEmpty;
    this.cardSecond = cardSecond;
    this.imgProductOrderConfirmAddressEmptyLocation = imgProductOrderConfirmAddressEmptyLocation;
    this.imgProductOrderConfirmCourseDetail = imgProductOrderConfirmCourseDetail;
    this.itemCouponLay = itemCouponLay;
    this.ivArrow = ivArrow;
    this.rlayoutProductOrderConfirmPreferentialPrice = rlayoutProductOrderConfirmPreferentialPrice;
    this.sendItem = sendItem;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvCoupon = tvCoupon;
    this.tvDiscount = tvDiscount;
    this.txtProductOrderConfirmAddress = txtProductOrderConfirmAddress;
    this.txtProductOrderConfirmAddressEmptyTips = txtProductOrderConfirmAddressEmptyTips;
    this.txtProductOrderConfirmBottomPrice = txtProductOrderConfirmBottomPrice;
    this.txtProductOrderConfirmBottomPricePrefix = txtProductOrderConfirmBottomPricePrefix;
    this.txtProductOrderConfirmBottomPricePrefixTips = txtProductOrderConfirmBottomPricePrefixTips;
    this.txtProductOrderConfirmCourseDetailRealPrice = txtProductOrderConfirmCourseDetailRealPrice;
    this.txtProductOrderConfirmCourseDetailRealPricePrefix = txtProductOrderConfirmCourseDetailRealPricePrefix;
    this.txtProductOrderConfirmCourseDetailStartTime = txtProductOrderConfirmCourseDetailStartTime;
    this.txtProductOrderConfirmCourseDetailSubtitle = txtProductOrderConfirmCourseDetailSubtitle;
    this.txtProductOrderConfirmCourseDetailTitle = txtProductOrderConfirmCourseDetailTitle;
    this.txtProductOrderConfirmFreightType = txtProductOrderConfirmFreightType;
    this.txtProductOrderConfirmName = txtProductOrderConfirmName;
    this.txtProductOrderConfirmPhoneNumber = txtProductOrderConfirmPhoneNumber;
    this.txtProductOrderConfirmPreferentialPrice = txtProductOrderConfirmPreferentialPrice;
    this.viewProductOrderConfirmCourseDetailIndicator = viewProductOrderConfirmCourseDetailIndicator;
  }

  /**
   * Returns the exact root object that bind received, typed as the layout's root class instead of
   * plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   * The caller must add it to the screen.
   */
  @NonNull
  public static ProductActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // for the root. With true, LayoutInflater would return the parent instead of the layout's own
    // root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.product_activity_order_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching happens first, a failure in bind leaves the new root already added to
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Works on any view whose tree was inflated from this layout, not only on one produced by
   * inflate. Every required id must be present below rootView.
   */
  @NonNull
  public static ProductActivityOrderConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so when a break leaves the block, id still holds the
    // id that failed. A fully successful pass returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // The order of these lookups decides which id is reported. For example, if both card_address
      // and tvAdd are absent, card_address is checked first and is the one named in the message.
      id = R.id.btn_product_order_confirm_bottom_upload;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is assigned to TextView here, so a view of another class under this id throws
      // ClassCastException instead of the missing-view message.
      TextView btnProductOrderConfirmBottomUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnProductOrderConfirmBottomUpload == null) {
        break missingId;
      }

      id = R.id.card_address;
      ConstraintLayout cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.card_address_empty;
      ConstraintLayout cardAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cardAddressEmpty == null) {
        break missingId;
      }

      id = R.id.card_second;
      ConstraintLayout cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.img_product_order_confirm_address_empty_location;
      ImageView imgProductOrderConfirmAddressEmptyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgProductOrderConfirmAddressEmptyLocation == null) {
        break missingId;
      }

      id = R.id.img_product_order_confirm_course_detail;
      SimpleDraweeView imgProductOrderConfirmCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgProductOrderConfirmCourseDetail == null) {
        break missingId;
      }

      id = R.id.itemCouponLay;
      RelativeLayout itemCouponLay = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponLay == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rlayout_product_order_confirm_preferential_price;
      // Like the other lookups, a null result here stops the search at once, and later ids are
      // never checked.
      RelativeLayout rlayoutProductOrderConfirmPreferentialPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutProductOrderConfirmPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.sendItem;
      RelativeLayout sendItem = ViewBindings.findChildViewById(rootView, id);
      if (sendItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_address;
      TextView txtProductOrderConfirmAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmAddress == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_address_empty_tips;
      TextView txtProductOrderConfirmAddressEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmAddressEmptyTips == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_bottom_price;
      TextView txtProductOrderConfirmBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmBottomPrice == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_bottom_price_prefix;
      TextView txtProductOrderConfirmBottomPricePrefix = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmBottomPricePrefix == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_bottom_price_prefix_tips;
      TextView txtProductOrderConfirmBottomPricePrefixTips = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmBottomPricePrefixTips == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_course_detail_real_price;
      TextView txtProductOrderConfirmCourseDetailRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmCourseDetailRealPrice == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_course_detail_real_price_prefix;
      TextView txtProductOrderConfirmCourseDetailRealPricePrefix = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmCourseDetailRealPricePrefix == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_course_detail_start_time;
      TextView txtProductOrderConfirmCourseDetailStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmCourseDetailStartTime == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_course_detail_subtitle;
      TextView txtProductOrderConfirmCourseDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmCourseDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_course_detail_title;
      TextView txtProductOrderConfirmCourseDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmCourseDetailTitle == null) {
        break missingId;
      }

      id = R.id.txt_product_order_confirm_freight_type;
      TextView txtProductOrderConfirmFreightType = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmFreightType == null) {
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

      id = R.id.txt_product_order_confirm_preferential_price;
      TextView txtProductOrderConfirmPreferentialPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOrderConfirmPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.view_product_order_confirm_course_detail_indicator;
      View viewProductOrderConfirmCourseDetailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewProductOrderConfirmCourseDetailIndicator == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups succeed, so a missing child is reported
      // before a wrong root class would be.
      return new ProductActivityOrderConfirmBinding((LinearLayout) rootView,
          btnProductOrderConfirmBottomUpload, cardAddress, cardAddressEmpty, cardSecond,
          imgProductOrderConfirmAddressEmptyLocation, imgProductOrderConfirmCourseDetail,
          itemCouponLay, ivArrow, rlayoutProductOrderConfirmPreferentialPrice, sendItem, toolbar,
          tvAdd, tvCoupon, tvDiscount, txtProductOrderConfirmAddress,
          txtProductOrderConfirmAddressEmptyTips, txtProductOrderConfirmBottomPrice,
          txtProductOrderConfirmBottomPricePrefix, txtProductOrderConfirmBottomPricePrefixTips,
          txtProductOrderConfirmCourseDetailRealPrice,
          txtProductOrderConfirmCourseDetailRealPricePrefix,
          txtProductOrderConfirmCourseDetailStartTime, txtProductOrderConfirmCourseDetailSubtitle,
          txtProductOrderConfirmCourseDetailTitle, txtProductOrderConfirmFreightType,
          txtProductOrderConfirmName, txtProductOrderConfirmPhoneNumber,
          txtProductOrderConfirmPreferentialPrice, viewProductOrderConfirmCourseDetailIndicator);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. A
    // missing card_address, for instance, yields a name ending in id/card_address.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
