/*
 * Binds a layout whose root is itself the only bound view, a TextView. inflate passes the root to
 * bind, which needs no id lookups, so binding fails only on a null or non-TextView root.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.home.R;

public final class HomeItemHomeDiscoverTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLayoutCourseName;

  private HomeItemHomeDiscoverTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvLayoutCourseName) {
    this.rootView = rootView;
    this.tvLayoutCourseName = tvLayoutCourseName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHomeDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_home_discover_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeDiscoverTitleBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this null check is the only failure
    // with its own message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLayoutCourseName and rootView end up as the same TextView. A root of another class throws
    // ClassCastException here.
    TextView tvLayoutCourseName = (TextView) rootView;

    return new HomeItemHomeDiscoverTitleBinding((TextView) rootView, tvLayoutCourseName);
  }
}
