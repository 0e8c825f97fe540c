/*
 * Wraps the product_footer_orderlist layout and hands its root view out through getRoot, with no
 * child fields to resolve. Callers either inflate a new view or bind one they already hold, and
 * both paths end in the same null check.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.product.R;

public final class ProductFooterOrderlistBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ProductFooterOrderlistBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFooterOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFooterOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_footer_orderlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFooterOrderlistBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime. A null root therefore fails here with a
    // NullPointerException carrying the message rootView, before any binding object exists.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductFooterOrderlistBinding(rootView);
  }
}
