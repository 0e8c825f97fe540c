/*
 * Binds a layout whose root view is itself the title TextView, so there are no child lookups.
 * inflate creates the view and bind wraps it; getRoot and tvTitle then refer to the same object.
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

public final class HomeItemDiscoverTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private HomeItemDiscoverTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_discover_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemDiscoverTitleBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView" instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title, so no id lookup happens. A root of any other type throws
    // ClassCastException, not the missing-view error used by the other bindings.
    TextView tvTitle = (TextView) rootView;

    return new HomeItemDiscoverTitleBinding((TextView) rootView, tvTitle);
  }
}
