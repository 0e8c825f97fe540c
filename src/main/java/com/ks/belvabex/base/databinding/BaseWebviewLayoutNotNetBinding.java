/*
 * Binds base_webview_layout_not_net, a LinearLayout root with one image view and three text views,
 * and reuses the root itself as rootLoading. Inflation goes through bind, which checks the four
 * child ids in order and throws a NullPointerException naming the first one it cannot find.
 * rootLoading is never looked up by id, so it can never be the view reported as missing.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;

public final class BaseWebviewLayoutNotNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoNetwork;

  /**
   * Refers to the same object that getRoot() returns, not to a separate child view.
   */
  @NonNull
  public final LinearLayout rootLoading;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNetConfig;

  @NonNull
  public final TextView tvNetRetry;

  private BaseWebviewLayoutNotNetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoNetwork, @NonNull LinearLayout rootLoading, @NonNull TextView tvEmpty,
      @NonNull TextView tvNetConfig, @NonNull TextView tvNetRetry) {
    this.rootView = rootView;
    this.ivNoNetwork = ivNoNetwork;
    this.rootLoading = rootLoading;
    this.tvEmpty = tvEmpty;
    this.tvNetConfig = tvNetConfig;
    this.tvNetRetry = tvNetRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWebviewLayoutNotNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWebviewLayoutNotNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the LayoutParams here; attaching happens in the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.base_webview_layout_not_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWebviewLayoutNotNetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_no_network;
      ImageView ivNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      // The root view itself serves as the loading container.
      LinearLayout rootLoading = (LinearLayout) rootView;

      // Between the two lookups, id still holds iv_no_network's id, but nothing in that stretch
      // can break, so a later failure always reports the id set here or after.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // tvNetConfig is filled from the view with id tv_net_torranor. The field name and the layout
      // id differ, so renaming either one must keep this lookup id matched to the layout.
      id = R.id.tv_net_torranor;
      TextView tvNetConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvNetConfig == null) {
        break missingId;
      }

      id = R.id.tv_net_retry;
      TextView tvNetRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvNetRetry == null) {
        break missingId;
      }

      // The same root goes in twice, once as rootView and once as rootLoading; a root that is not
      // a LinearLayout has already failed at the earlier cast that built rootLoading.
      return new BaseWebviewLayoutNotNetBinding((LinearLayout) rootView, ivNoNetwork, rootLoading,
          tvEmpty, tvNetConfig, tvNetRetry);
    }
    // Resolves the failing numeric id to its resource name so the exception message identifies the
    // view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
