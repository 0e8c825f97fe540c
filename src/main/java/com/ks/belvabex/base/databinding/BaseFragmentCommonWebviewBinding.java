/*
 * Binds the base_fragment_common_webview layout: a RelativeLayout root holding a HiddenView, a
 * no-network section, an SVGA placeholder, a toolbar, a FrameLayout web container and a progress
 * bar. Two of these children are included layouts, wrapped during this bind in their own
 * BaseWebviewLayoutNotNetBinding and BaseCommonToolbarWebviewBinding by calling their bind
 * methods. Inflation, lookup and nested binding all happen in one pass, so a successful call
 * yields a fully resolved tree.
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

public final class BaseFragmentCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HiddenView h5HiddenView;

  @NonNull
  public final BaseWebviewLayoutNotNetBinding layoutNoNet;

  @NonNull
  public final SVGAImageView placeHolderImage;

  @NonNull
  public final BaseCommonToolbarWebviewBinding toolbar;

  @NonNull
  public final FrameLayout webviewCommon;

  @NonNull
  public final ProgressBar webviewProgressBar;

  private BaseFragmentCommonWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull HiddenView h5HiddenView, @NonNull BaseWebviewLayoutNotNetBinding layoutNoNet,
      @NonNull SVGAImageView placeHolderImage, @NonNull BaseCommonToolbarWebviewBinding toolbar,
      @NonNull FrameLayout webviewCommon, @NonNull ProgressBar webviewProgressBar) {
    this.rootView = rootView;
    this.h5HiddenView = h5HiddenView;
    this.layoutNoNet = layoutNoNet;
    this.placeHolderImage = placeHolderImage;
    this.toolbar = toolbar;
    this.webviewCommon = webviewCommon;
    this.webviewProgressBar = webviewProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the RelativeLayout as the returned view; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.base_fragment_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentCommonWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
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
      // The included view is bound right away, so any exception from that bind surfaces here
      // before placeHolderImage and the later ids are checked.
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
      // The toolbar binding requires all seven of its children; a missing one throws from
      // BaseCommonToolbarWebviewBinding.bind with that child's id, not R.id.toolbar.
      BaseCommonToolbarWebviewBinding binding_toolbar = BaseCommonToolbarWebviewBinding.bind(toolbar);

      id = R.id.webview_common;
      FrameLayout webviewCommon = ViewBindings.findChildViewById(rootView, id);
      if (webviewCommon == null) {
        break missingId;
      }

      id = R.id.webview_progressBar;
      ProgressBar webviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressBar == null) {
        break missingId;
      }

      // Stores the nested bindings rather than the raw included views, so callers reach toolbar
      // children as toolbar.ivBack and the like; the root must be a RelativeLayout.
      return new BaseFragmentCommonWebviewBinding((RelativeLayout) rootView, h5HiddenView,
          binding_layoutNoNet, placeHolderImage, binding_toolbar, webviewCommon,
          webviewProgressBar);
    }
    // id still names the last outer lookup attempted, so only ids at this level are reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
