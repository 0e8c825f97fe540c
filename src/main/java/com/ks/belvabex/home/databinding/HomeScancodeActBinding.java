/*
 * Binds a LinearLayout root whose single required child is a ZXingView; bind fails with a
 * NullPointerException naming that child if it cannot be found.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ks.belvabex.home.R;

public final class HomeScancodeActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZXingView zxingview;

  private HomeScancodeActBinding(@NonNull LinearLayout rootView, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScancodeActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScancodeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the new LinearLayout root itself; the optional
    // parent is still used for layout params.
    View root = inflater.inflate(R.layout.home_scancode_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScancodeActBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, the labeled block has a single exit, so the exception thrown
      // below always names zxingview.
      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; any other root type fails here with
      // ClassCastException.
      return new HomeScancodeActBinding((LinearLayout) rootView, zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
