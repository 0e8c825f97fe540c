/*
 * Binds a FrameLayout holding a RecyclerView list and an included empty-state layout, which is
 * exposed as its own nested binding rather than as a bare view. bind finds the included root by
 * ID, wraps it with HomeFragmentNoPlanBinding.bind, and then finds the list.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.home.R;

public final class HomePlanRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeFragmentNoPlanBinding emptyLayout;

  @NonNull
  public final RecyclerView rcList;

  private HomePlanRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull HomeFragmentNoPlanBinding emptyLayout, @NonNull RecyclerView rcList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rcList = rcList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePlanRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePlanRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_plan_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePlanRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class here, before the list
      // lookup. If that call throws, rcList is never searched for, and the failure comes from the
      // nested binding rather than from this class.
      HomeFragmentNoPlanBinding binding_emptyLayout = HomeFragmentNoPlanBinding.bind(emptyLayout);

      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      // The field stores the nested binding object, not the raw emptyLayout view.
      return new HomePlanRecyclerviewBinding((FrameLayout) rootView, binding_emptyLayout, rcList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
