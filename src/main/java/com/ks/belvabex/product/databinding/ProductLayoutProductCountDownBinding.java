/*
 * Binds the product_layout_product_count_down layout: a LinearLayout holding four TextViews for
 * days, hours, minutes and seconds. Both inflate overloads create the view and delegate to bind.
 * bind fetches the four children in that order and throws on the first id it cannot find. A
 * returned binding therefore has all four fields set.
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

public final class ProductLayoutProductCountDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  private ProductLayoutProductCountDownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDay, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLayoutProductCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLayoutProductCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent supplies layout params while attaching is left to the addView below. That
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.product_layout_product_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLayoutProductCountDownBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // The checks run day, hour, minute, then second. For example, if the minute and second views
    // are both missing, tv_minute's id is the one reported.
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other class throws ClassCastException even after
      // all four children were found.
      return new ProductLayoutProductCountDownBinding((LinearLayout) rootView, tvDay, tvHour,
          tvMinute, tvSecond);
    }
    // getResourceName gives the missing id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
