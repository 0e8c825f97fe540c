/*
 * Binds home_discover_item_view, a layout that is only a RecyclerView. Both inflate overloads go
 * through bind. bind stores that one view as both the private root and the public rcList. Because
 * no child is looked up, the only failures are a null root or a root that is not a RecyclerView.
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

public final class HomeDiscoverItemViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcList;

  private HomeDiscoverItemViewBinding(@NonNull RecyclerView rootView,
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
  public static HomeDiscoverItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDiscoverItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached to parent only when attachToParent is true; parent must then be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.home_discover_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDiscoverItemViewBinding bind(@NonNull View rootView) {
    // A null root fails immediately with a NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast reuses the root as rcList, so a layout whose root is some other view type throws
    // ClassCastException here.
    RecyclerView rcList = (RecyclerView) rootView;

    return new HomeDiscoverItemViewBinding((RecyclerView) rootView, rcList);
  }
}
