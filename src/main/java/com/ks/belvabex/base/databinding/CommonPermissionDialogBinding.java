/*
 * Binds the common_permission_dialog layout, a RelativeLayout root holding one constraint layout
 * and three text views. It uses the same id constants, such as clDetain and
 * tvCourseDialogDetainStay, that the common dialog bindings look up, but requires only these four.
 * As in the other bindings, both inflate overloads end in bind. bind checks the ids in order and
 * throws a NullPointerException naming the first missing one.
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

public final class CommonPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clDetain;

  @NonNull
  public final TextView tvCourseDialogDetainStay;

  @NonNull
  public final TextView tvCourseDialogDetainTip;

  @NonNull
  public final TextView tvTitleInfo;

  /**
   * Only bind constructs this, after confirming all four views exist, so callers never see a null
   * field.
   */
  private CommonPermissionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clDetain, @NonNull TextView tvCourseDialogDetainStay,
      @NonNull TextView tvCourseDialogDetainTip, @NonNull TextView tvTitleInfo) {
    this.rootView = rootView;
    this.clDetain = clDetain;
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
  public static CommonPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container LayoutParams until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is the addView below, which needs parent
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id holding the view just searched; the return at the
    // block's end is the only successful exit.
    missingId: {
      id = R.id.clDetain;
      ConstraintLayout clDetain = ViewBindings.findChildViewById(rootView, id);
      if (clDetain == null) {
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

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new CommonPermissionDialogBinding((RelativeLayout) rootView, clDetain,
          tvCourseDialogDetainStay, tvCourseDialogDetainTip, tvTitleInfo);
    }
    // Resolves the numeric id to its resource name so the thrown message names the first required
    // view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
