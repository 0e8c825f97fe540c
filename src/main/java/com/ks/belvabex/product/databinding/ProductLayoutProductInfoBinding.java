/*
 * Binds the product_layout_product_info layout, rooted in a ConstraintLayout, to typed references
 * for twelve child views. Besides TextViews these include DelTextView, HomeProductCountDown,
 * RandomCornerFrameLayout and TagGroup widgets. Control runs from inflate to bind to the private
 * constructor. bind resolves the twelve IDs in a fixed order and builds the object only when all
 * are found; otherwise it throws with the name of the first absent ID. bind can also be called
 * directly on an already inflated view, but that view's root must be a ConstraintLayout. Instances
 * keep only final references and no mutable state.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.DelTextView;
import com.ks.component.ui.view.RandomCornerFrameLayout;
import com.ks.kotilin.tagview.TagGroup;
import com.ks.belvabex.home.ui.widget.HomeProductCountDown;
import com.ks.belvabex.product.R;

public final class ProductLayoutProductInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlLimitPrice;

  @NonNull
  public final DelTextView dtvOriginPrice;

  @NonNull
  public final HomeProductCountDown hpcCountDown;

  @NonNull
  public final RandomCornerFrameLayout rfLimitTag;

  @NonNull
  public final TagGroup tagGroup;

  @NonNull
  public final TextView tvCourseCount;

  @NonNull
  public final TextView tvJoinCount;

  @NonNull
  public final TextView tvLimitTip;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvUnit;

  /**
   * Reached only from bind, so each argument has already been checked against null; the parameter
   * order matches the field order.
   */
  private ProductLayoutProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlLimitPrice, @NonNull DelTextView dtvOriginPrice,
      @NonNull HomeProductCountDown hpcCountDown, @NonNull RandomCornerFrameLayout rfLimitTag,
      @NonNull TagGroup tagGroup, @NonNull TextView tvCourseCount, @NonNull TextView tvJoinCount,
      @NonNull TextView tvLimitTip, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvStartDate, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ctlLimitPrice = ctlLimitPrice;
    this.dtvOriginPrice = dtvOriginPrice;
    this.hpcCountDown = hpcCountDown;
    this.rfLimitTag = rfLimitTag;
    this.tagGroup = tagGroup;
    this.tvCourseCount = tvCourseCount;
    this.tvJoinCount = tvJoinCount;
    this.tvLimitTip = tvLimitTip;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvStartDate = tvStartDate;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLayoutProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLayoutProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root, which bind needs; a non-null
    // parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.product_layout_product_info, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLayoutProductInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    // Each lookup sets id before searching the descendants of rootView, so a break leaves id
    // naming the view that failed. Example: if tv_limit_tip is absent, the first seven lookups
    // succeed and id is R.id.tv_limit_tip at the break. The exception then names that entry, and
    // later IDs such as tv_price are never checked.
    missingId: {
      id = R.id.ctl_limit_price;
      ConstraintLayout ctlLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctlLimitPrice == null) {
        break missingId;
      }

      id = R.id.dtv_origin_price;
      DelTextView dtvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (dtvOriginPrice == null) {
        break missingId;
      }

      id = R.id.hpc_count_down;
      HomeProductCountDown hpcCountDown = ViewBindings.findChildViewById(rootView, id);
      if (hpcCountDown == null) {
        break missingId;
      }

      id = R.id.rf_limit_tag;
      RandomCornerFrameLayout rfLimitTag = ViewBindings.findChildViewById(rootView, id);
      if (rfLimitTag == null) {
        break missingId;
      }

      id = R.id.tag_group;
      TagGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tv_course_count;
      TextView tvCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = R.id.tv_join_count;
      TextView tvJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCount == null) {
        break missingId;
      }

      id = R.id.tv_limit_tip;
      TextView tvLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTip == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups pass; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ProductLayoutProductInfoBinding((ConstraintLayout) rootView, ctlLimitPrice,
          dtvOriginPrice, hpcCountDown, rfLimitTag, tagGroup, tvCourseCount, tvJoinCount, tvLimitTip,
          tvPrice, tvProductName, tvStartDate, tvUnit);
    }
    // getResourceName gives the full package:type/entry form, so the message shows the ID as it is
    // named in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
