/*
 * Wraps the home_item_discover_banner_view layout, a ConstraintLayout root that holds one
 * BannerViewPager. inflate creates the tree and passes its root to bind. bind finds the pager by
 * ID and returns the binding, or throws a NullPointerException naming the ID when the pager is
 * absent.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.home.R;
import com.zhpan.bannerview.BannerViewPager;

public final class HomeItemDiscoverBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager topBannerView;

  private HomeItemDiscoverBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager topBannerView) {
    this.rootView = rootView;
    this.topBannerView = topBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemDiscoverBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemDiscoverBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here; addView does the attaching, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_discover_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemDiscoverBannerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the missing child view.
    int id;
    missingId: {
      id = R.id.topBannerView;
      BannerViewPager topBannerView = ViewBindings.findChildViewById(rootView, id);
      if (topBannerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after the pager lookup succeeds. A root of the wrong
      // class with no pager therefore reports the missing ID rather than a ClassCastException.
      return new HomeItemDiscoverBannerViewBinding((ConstraintLayout) rootView, topBannerView);
    }
    // Converts topBannerView's numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
