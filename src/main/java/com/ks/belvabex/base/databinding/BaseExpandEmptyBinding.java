/*
 * Binds the base_expand_empty layout, whose LinearLayout root is also exposed as emptyLayout. No
 * child is looked up, so bind can fail only on a null view or a root of another type.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.base.R;

public final class BaseExpandEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  private BaseExpandEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseExpandEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseExpandEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached to parent after inflating, so the LinearLayout root, not parent, is
    // what reaches bind.
    View root = inflater.inflate(R.layout.base_expand_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseExpandEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emptyLayout is the same object as rootView, not a child: both fields reference the one
    // inflated LinearLayout, so changes through either affect the same view.
    LinearLayout emptyLayout = (LinearLayout) rootView;

    return new BaseExpandEmptyBinding((LinearLayout) rootView, emptyLayout);
  }
}
