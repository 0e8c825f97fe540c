/*
 * Holds typed references to the views of the base_permission_dialog layout, which has a
 * LinearLayout root, two buttons and four text views. Both inflate overloads end in bind, and bind
 * can also wrap a root that was inflated elsewhere. bind looks up each child by id in a fixed
 * order. It fails fast with a NullPointerException naming the first id it cannot find, so an
 * instance exists only when every field could be set.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;

public final class BasePermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvPermissionName;

  @NonNull
  public final TextView versionDetail;

  /**
   * Private, so instances come only from bind, after every view has been found and the root has
   * passed the LinearLayout cast.
   */
  private BasePermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextView dialogTitle, @NonNull TextView tvDivider,
      @NonNull TextView tvPermissionName, @NonNull TextView versionDetail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogTitle = dialogTitle;
    this.tvDivider = tvDivider;
    this.tvPermissionName = tvPermissionName;
    this.versionDetail = versionDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach set to false, so LayoutParams are built for
    // that parent while attaching is left to the addView below; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.base_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding exactly the
    // missing resource; the first absent view in this order is the one reported, even if later
    // ones are missing too.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvPermissionName;
      TextView tvPermissionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionName == null) {
        break missingId;
      }

      id = R.id.version_detail;
      TextView versionDetail = ViewBindings.findChildViewById(rootView, id);
      if (versionDetail == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type raises
      // ClassCastException here even when all six children exist.
      return new BasePermissionDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
          dialogTitle, tvDivider, tvPermissionName, versionDetail);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a layout
    // lacking btn_ok gives a message ending in id/btn_ok rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
