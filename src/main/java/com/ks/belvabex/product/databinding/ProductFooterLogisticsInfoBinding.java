/*
 * Wraps the product_footer_logistics_info layout and exposes only its root view through the
 * ViewBinding interface. No child views are looked up, so bind just checks that a root was given.
 * Both inflate overloads create the view and pass it to bind.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.product.R;

public final class ProductFooterLogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ProductFooterLogisticsInfoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFooterLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFooterLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens on the next lines, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.product_footer_logistics_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFooterLogisticsInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductFooterLogisticsInfoBinding(rootView);
  }
}
