/*
 * Wraps the home_fragment_no_course layout, whose only bound view is its ConstraintLayout root.
 * The inflate overloads create the tree and pass it to bind.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.home.R;

public final class HomeFragmentNoCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HomeFragmentNoCourseBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentNoCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentNoCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView. With attachToParent false, the
    // parent only affects layout params.
    View root = inflater.inflate(R.layout.home_fragment_no_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentNoCourseBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView, and a root of any other class fails
    // the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeFragmentNoCourseBinding((ConstraintLayout) rootView);
  }
}
