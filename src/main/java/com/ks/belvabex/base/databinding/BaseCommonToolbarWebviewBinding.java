/*
 * Binds the base_common_toolbar_webview layout: a FrameLayout root with back and right containers,
 * back, close and right ImageViews, and right and title TextViews. It can be inflated on its own
 * or, as BaseFragmentCommonWebviewBinding does, bound to a toolbar view already inside a larger
 * tree. bind resolves all seven children before constructing, so every public field is non-null
 * once an instance exists.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;

public final class BaseCommonToolbarWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout flBack;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private BaseCommonToolbarWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout flBack, @NonNull FrameLayout flRight, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivRight, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flRight = flRight;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivRight = ivRight;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCommonToolbarWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonToolbarWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout itself for bind; the manual addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_common_toolbar_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonToolbarWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before the lookup so that a break leaves id pointing at the missing
    // view; the order fl_back, fl_right, iv_back, iv_close, iv_right, tv_right, tv_title decides
    // which one is reported when several are absent.
    missingId: {
      id = R.id.fl_back;
      LinearLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast requires the layout root to be
      // a FrameLayout.
      return new BaseCommonToolbarWebviewBinding((FrameLayout) rootView, flBack, flRight, ivBack,
          ivClose, ivRight, tvRight, tvTitle);
    }
    // Turns the numeric id into its resource name for the message, e.g. a missing close icon
    // reports the iv_close entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
