/*
 * Binds home_discover_adapter_rc_video, whose root view is a single RecyclerView. Both inflate
 * overloads lead to bind. bind exposes that root both through getRoot and as rcList, so there is
 * no child lookup that could fail. Only a null root or a root of another type is rejected.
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

public final class HomeDiscoverAdapterRcVideoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcList;

  private HomeDiscoverAdapterRcVideoBinding(@NonNull RecyclerView rootView,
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
  public static HomeDiscoverAdapterRcVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDiscoverAdapterRcVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only on request; parent cannot be
    // null in that case.
    View root = inflater.inflate(R.layout.home_discover_adapter_rc_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDiscoverAdapterRcVideoBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the message "rootView" rather than failing inside the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rcList is the root itself, so both fields point to one object and updates through either
    // affect the same list.
    RecyclerView rcList = (RecyclerView) rootView;

    return new HomeDiscoverAdapterRcVideoBinding((RecyclerView) rootView, rcList);
  }
}
