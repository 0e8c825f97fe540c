/*
 * Binds product_layout_tab_indicator_title, a FrameLayout root with a single TextView, to a typed
 * reference. inflate creates the tree and hands it to bind. bind finds tv_title among the root's
 * descendants and builds the binding, or throws a NullPointerException naming the ID when it is
 * absent.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.product.R;

public final class ProductLayoutTabIndicatorTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ProductLayoutTabIndicatorTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLayoutTabIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are created for the root view, so the container it is later
    // added to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLayoutTabIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_layout_tab_indicator_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLayoutTabIndicatorTitleBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout; any other root fails with ClassCastException
      // once tv_title has been found.
      return new ProductLayoutTabIndicatorTitleBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
