/*
 * Holds typed references to the views of the base_fragment_common_webviewx5 layout, so callers
 * avoid repeated id lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds each required child by id in a fixed order and wraps the two included sub-layouts in
 * their own binding objects. It then either builds the holder or throws an exception naming the
 * first id it could not find; the holder's fields are final once built.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;
import com.ks.belvabex.webview.HiddenView;
import com.opensource.svgaplayer.SVGAImageView;

public final class BaseFragmentCommonWebviewx5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HiddenView h5HiddenView;

  /**
   * Binding for the included no-network sub-layout. bind builds it from the view with id
   * layout_no_net instead of storing that view directly.
   */
  @NonNull
  public final BaseWebviewLayoutNotNetBinding layoutNoNet;

  @NonNull
  public final SVGAImageView placeHolderImage;

  /**
   * Binding for the included toolbar sub-layout, built by bind from the view with id toolbar.
   */
  @NonNull
  public final BaseCommonToolbarWebviewBinding toolbar;

  @NonNull
  public final ProgressBar webviewProgressBar;

  @NonNull
  public final FrameLayout webviewX5;

  private BaseFragmentCommonWebviewx5Binding(@NonNull RelativeLayout rootView,
      @NonNull HiddenView h5HiddenView, @NonNull BaseWebviewLayoutNotNetBinding layoutNoNet,
      @NonNull SVGAImageView placeHolderImage, @NonNull BaseCommonToolbarWebviewBinding toolbar,
      @NonNull ProgressBar webviewProgressBar, @NonNull FrameLayout webviewX5) {
    this.rootView = rootView;
    this.h5HiddenView = h5HiddenView;
    this.layoutNoNet = layoutNoNet;
    this.placeHolderImage = placeHolderImage;
    this.toolbar = toolbar;
    this.webviewProgressBar = webviewProgressBar;
    this.webviewX5 = webviewX5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentCommonWebviewx5Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; use the three-argument
    // overload when it will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentCommonWebviewx5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create the root's layout params
    // from parent without adding it; the add happens below instead. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.base_fragment_common_webviewx5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentCommonWebviewx5Binding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and control breaks out of the labeled
    // block, id still holds the failing id for the error message.
    int id;
    missingId: {
      id = R.id.h5HiddenView;
      HiddenView h5HiddenView = ViewBindings.findChildViewById(rootView, id);
      if (h5HiddenView == null) {
        break missingId;
      }

      id = R.id.layout_no_net;
      View layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }
      // Binding the included layout here can throw for children missing inside it, before the
      // later ids in this method are checked.
      BaseWebviewLayoutNotNetBinding binding_layoutNoNet = BaseWebviewLayoutNotNetBinding.bind(layoutNoNet);

      id = R.id.placeHolderImage;
      SVGAImageView placeHolderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BaseCommonToolbarWebviewBinding binding_toolbar = BaseCommonToolbarWebviewBinding.bind(toolbar);

      id = R.id.webview_progressBar;
      ProgressBar webviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressBar == null) {
        break missingId;
      }

      id = R.id.webview_x5;
      FrameLayout webviewX5 = ViewBindings.findChildViewById(rootView, id);
      if (webviewX5 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new BaseFragmentCommonWebviewx5Binding((RelativeLayout) rootView, h5HiddenView,
          binding_layoutNoNet, placeHolderImage, binding_toolbar, webviewProgressBar, webviewX5);
    }
    // getResourceName turns the int id into its full resource name. If h5HiddenView is absent, for
    // example, the exception names that view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
