/*
 * Binds the views of the common_permission_tosetting_dialog layout. inflate builds the view tree
 * from that layout and passes its root to bind, which finds five required children by ID and
 * stores them with the root in an immutable holder. bind casts the root to RelativeLayout, so it
 * only accepts views inflated from this layout or one with the same root type and IDs. Callers
 * reach the children through the public final fields and the root through getRoot.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;

/**
 * The constructor is private, so every instance comes from bind, and at that point all six views
 * have been checked to be non-null.
 */
public final class CommonPermissionTosettingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clDetain;

  @NonNull
  public final TextView tvCourseDialogDetainLeave;

  @NonNull
  public final TextView tvCourseDialogDetainStay;

  @NonNull
  public final TextView tvCourseDialogDetainTip;

  @NonNull
  public final TextView tvTitleInfo;

  private CommonPermissionTosettingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clDetain, @NonNull TextView tvCourseDialogDetainLeave,
      @NonNull TextView tvCourseDialogDetainStay, @NonNull TextView tvCourseDialogDetainTip,
      @NonNull TextView tvTitleInfo) {
    this.rootView = rootView;
    this.clDetain = clDetain;
    this.tvCourseDialogDetainLeave = tvCourseDialogDetainLeave;
    this.tvCourseDialogDetainStay = tvCourseDialogDetainStay;
    this.tvCourseDialogDetainTip = tvCourseDialogDetainTip;
    this.tvTitleInfo = tvTitleInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPermissionTosettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. The root's XML layout params are then not resolved against any container,
    // and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPermissionTosettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, so the parent only
    // supplies layout params and the returned view is the layout's own root, not the parent. The
    // explicit addView then attaches it. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.common_permission_tosetting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPermissionTosettingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.clDetain;
      ConstraintLayout clDetain = ViewBindings.findChildViewById(rootView, id);
      if (clDetain == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogDetainLeave;
      TextView tvCourseDialogDetainLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogDetainLeave == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogDetainStay;
      TextView tvCourseDialogDetainStay = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogDetainStay == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogDetainTip;
      TextView tvCourseDialogDetainTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogDetainTip == null) {
        break missingId;
      }

      id = R.id.tvTitleInfo;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. If the root is not a RelativeLayout, the
      // cast throws ClassCastException.
      return new CommonPermissionTosettingDialogBinding((RelativeLayout) rootView, clDetain,
          tvCourseDialogDetainLeave, tvCourseDialogDetainStay, tvCourseDialogDetainTip,
          tvTitleInfo);
    }
    // Reached only through a break, so id still holds the first ID that was not found. For
    // example, if clDetain is found but tvCourseDialogDetainLeave is not, the message names
    // tvCourseDialogDetainLeave's resource name and later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
