/*
 * Binds the base_activity_wxentry layout, whose ConstraintLayout root has no bound children, so
 * the binding exposes only getRoot and bind needs no child lookups.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.base.R;

public final class BaseActivityWxentryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BaseActivityWxentryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityWxentryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityWxentryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view to parent after inflating keeps the returned view the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_activity_wxentry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityWxentryBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, this explicit check is the only failure for a null view; a
    // root that is not a ConstraintLayout instead fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseActivityWxentryBinding((ConstraintLayout) rootView);
  }
}
