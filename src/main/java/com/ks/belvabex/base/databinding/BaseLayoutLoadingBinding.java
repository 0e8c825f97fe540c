/*
 * Binds the base_layout_loading layout: a LinearLayout root and the ProgressBar with id
 * loading_view. inflate builds the tree and calls bind, which throws NullPointerException naming
 * loading_view if it is absent.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;

public final class BaseLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ProgressBar here, whereas the loading dialog layout uses the same loading_view id for a
   * TextView. Each binding must be used only with its own layout, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ProgressBar loadingView;

  private BaseLayoutLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the addView below does any attaching and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one lookup in this binding, so this is the only id the exception can name.
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a non-LinearLayout root is reported by
      // ClassCastException only when loading_view exists.
      return new BaseLayoutLoadingBinding((LinearLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
