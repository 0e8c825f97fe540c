/*
 * Wraps the home_item_discover_banner layout, whose only view is a SimpleDraweeView at the root.
 * bind does no child lookup. It casts the root and stores it both as rootView and as img, so
 * getRoot() and img are the same object.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;

public final class HomeItemDiscoverBannerBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView img;

  private HomeItemDiscoverBannerBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_discover_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemDiscoverBannerBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException whose message is rootView before any cast.
    // A non-null root of another class fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SimpleDraweeView img = (SimpleDraweeView)rootView;

    return new HomeItemDiscoverBannerBinding((SimpleDraweeView) rootView, img);
  }
}
