/*
 * Binds the base_layout_loading_dialog layout: a LinearLayout root and the TextView with id
 * loading_view. inflate builds the tree and defers to bind, which throws NullPointerException
 * naming loading_view if it is absent.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;

public final class BaseLayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, despite sharing the loading_view id with the ProgressBar in the other loading
   * binding. bind's typed assignment fails with ClassCastException if pointed at that layout.
   */
  @NonNull
  public final TextView loadingView;

  private BaseLayoutLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; addView below attaches when
    // asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.base_layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      // The generic lookup result is cast to TextView at this assignment.
      TextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when loading_view is found; the root must be a LinearLayout for the cast to
      // succeed.
      return new BaseLayoutLoadingDialogBinding((LinearLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
