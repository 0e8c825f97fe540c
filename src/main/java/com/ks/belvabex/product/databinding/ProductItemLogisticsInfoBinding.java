/*
 * Binds the product_item_logistics_info layout: a ConstraintLayout root with a circle image, state
 * and time texts, and an indicator view. bind resolves each child by id and stops at the first one
 * it cannot find. Both inflate overloads only create the view and call bind, so inflated and
 * pre-existing views pass the same checks. The root is reachable twice, through getRoot and
 * through cllayoutLogisticsInfo.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.product.R;

public final class ProductItemLogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView. In bind it is taken from the root itself, not looked up by
   * id.
   */
  @NonNull
  public final ConstraintLayout cllayoutLogisticsInfo;

  @NonNull
  public final ImageView imgLogisticsInfoCircle;

  @NonNull
  public final TextView txtLogisticsInfoCurrentState;

  @NonNull
  public final TextView txtLogisticsInfoCurrentTime;

  /**
   * Declared as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View viewLogisticsInfoCurrentIndicator;

  private ProductItemLogisticsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cllayoutLogisticsInfo, @NonNull ImageView imgLogisticsInfoCircle,
      @NonNull TextView txtLogisticsInfoCurrentState,
      @NonNull TextView txtLogisticsInfoCurrentTime,
      @NonNull View viewLogisticsInfoCurrentIndicator) {
    this.rootView = rootView;
    this.cllayoutLogisticsInfo = cllayoutLogisticsInfo;
    this.imgLogisticsInfoCircle = imgLogisticsInfoCircle;
    this.txtLogisticsInfoCurrentState = txtLogisticsInfoCurrentState;
    this.txtLogisticsInfoCurrentTime = txtLogisticsInfoCurrentTime;
    this.viewLogisticsInfoCurrentIndicator = viewLogisticsInfoCurrentIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root its layout params without adding it.
    // The explicit addView below then depends on parent being non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.product_item_logistics_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemLogisticsInfoBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast before any child lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException before any missing-child check runs.
      ConstraintLayout cllayoutLogisticsInfo = (ConstraintLayout) rootView;

      id = R.id.img_logistics_info_circle;
      // findChildViewById returns whatever type the receiving variable declares. A view found
      // under this id but of another class fails with ClassCastException at this assignment, not
      // with the missing-view error.
      ImageView imgLogisticsInfoCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgLogisticsInfoCircle == null) {
        break missingId;
      }

      id = R.id.txt_logistics_info_current_state;
      // The order of lookups (circle, state, time, indicator) decides which id is reported. For
      // example, with both the time text and the indicator absent, the time text's id is named.
      TextView txtLogisticsInfoCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (txtLogisticsInfoCurrentState == null) {
        break missingId;
      }

      id = R.id.txt_logistics_info_current_time;
      TextView txtLogisticsInfoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLogisticsInfoCurrentTime == null) {
        break missingId;
      }

      id = R.id.view_logistics_info_current_indicator;
      View viewLogisticsInfoCurrentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewLogisticsInfoCurrentIndicator == null) {
        break missingId;
      }

      return new ProductItemLogisticsInfoBinding((ConstraintLayout) rootView, cllayoutLogisticsInfo,
          imgLogisticsInfoCircle, txtLogisticsInfoCurrentState, txtLogisticsInfoCurrentTime,
          viewLogisticsInfoCurrentIndicator);
    }
    // The id still holds the last value assigned before the break, which is the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
