/*
 * Binds home_discover_adapter_rc, a layout whose root is itself a RecyclerView. bind does no ID
 * lookup: rcList and the root are the same view. So binding cannot fail on a missing child; it
 * fails only on a null root or one that is not a RecyclerView.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.home.R;

public final class HomeDiscoverAdapterRcBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcList;

  private HomeDiscoverAdapterRcBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcList) {
    this.rootView = rootView;
    this.rcList = rcList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDiscoverAdapterRcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDiscoverAdapterRcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the inflated list is added to
    // it here.
    View root = inflater.inflate(R.layout.home_discover_adapter_rc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDiscoverAdapterRcBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root throw a NullPointerException with the message
    // "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rcList is the root view cast, not a child, so getRoot() and rcList return the same
    // RecyclerView.
    RecyclerView rcList = (RecyclerView) rootView;

    return new HomeDiscoverAdapterRcBinding((RecyclerView) rootView, rcList);
  }
}
