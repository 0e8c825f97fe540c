/*
 * Binds a dialog layout with a RelativeLayout root holding four texts, including a title and a
 * detail text. inflate creates the tree and bind resolves the four texts in field order. The
 * binding is constructed only when all four are found; otherwise a NullPointerException names the
 * first absent one.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.home.R;

public final class HomeVersionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateRightNow;

  @NonNull
  public final TextView versionDetail;

  private HomeVersionDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvClose,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateRightNow,
      @NonNull TextView versionDetail) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.tvUpdateRightNow = tvUpdateRightNow;
    this.versionDetail = versionDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and must be
    // placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_version_dialog, parent, false);
    if (attachToParent) {
      // addView runs after inflation and before bind, so the root is already in the parent when
      // bind looks up its children; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVersionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateRightNow;
      TextView tvUpdateRightNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateRightNow == null) {
        break missingId;
      }

      id = R.id.version_detail;
      TextView versionDetail = ViewBindings.findChildViewById(rootView, id);
      if (versionDetail == null) {
        break missingId;
      }

      return new HomeVersionDialogBinding((RelativeLayout) rootView, tvClose, tvTitle,
          tvUpdateRightNow, versionDetail);
    }
    // If tvClose and tvTitle are found but tvUpdateRightNow is missing, id still equals
    // R.id.tvUpdateRightNow and the message ends in id/tvUpdateRightNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
