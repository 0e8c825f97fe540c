/*
 * Binds the common_dialog layout, whose RelativeLayout root contains a card, a constraint layout,
 * two image views, a progress bar, a nested relative layout and five text views. Both inflate
 * overloads end in bind, and bind can also wrap a root inflated elsewhere. bind resolves eleven
 * ids in declaration order, setting id before each search. On the first null it leaves the labeled
 * block and throws a NullPointerException carrying that id's resource name. An instance therefore
 * exists only when all eleven views were found and the root is a RelativeLayout.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final ConstraintLayout clDetain;

  @NonNull
  public final ImageView ivTopBgIcon;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlDownloading;

  @NonNull
  public final TextView tvCourseDialogDetainLeave;

  @NonNull
  public final TextView tvCourseDialogDetainStay;

  @NonNull
  public final TextView tvCourseDialogDetainTip;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitleInfo;

  private CommonDialogBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardContent,
      @NonNull ConstraintLayout clDetain, @NonNull ImageView ivTopBgIcon,
      @NonNull ImageView ivTopIcon, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlDownloading, @NonNull TextView tvCourseDialogDetainLeave,
      @NonNull TextView tvCourseDialogDetainStay, @NonNull TextView tvCourseDialogDetainTip,
      @NonNull TextView tvProgress, @NonNull TextView tvTitleInfo) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.clDetain = clDetain;
    this.ivTopBgIcon = ivTopBgIcon;
    this.ivTopIcon = ivTopIcon;
    this.progressBar = progressBar;
    this.rlDownloading = rlDownloading;
    this.tvCourseDialogDetainLeave = tvCourseDialogDetainLeave;
    this.tvCourseDialogDetainStay = tvCourseDialogDetainStay;
    this.tvCourseDialogDetainTip = tvCourseDialogDetainTip;
    this.tvProgress = tvProgress;
    this.tvTitleInfo = tvTitleInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach the root themselves: no parent is given, so no container
    // LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with the parent still supplied lets LayoutParams match that
    // parent; the explicit addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw after this block, so the only normal exit is the
    // return at its end; adding a view means adding a lookup and a break here as well as a
    // constructor argument.
    missingId: {
      id = R.id.cardContent;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.clDetain;
      ConstraintLayout clDetain = ViewBindings.findChildViewById(rootView, id);
      if (clDetain == null) {
        break missingId;
      }

      id = R.id.ivTopBgIcon;
      ImageView ivTopBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBgIcon == null) {
        break missingId;
      }

      id = R.id.ivTopIcon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rlDownloading and progressBar are each found by their own id under the root; the lookup
      // does not check that one is nested inside the other.
      id = R.id.rlDownloading;
      RelativeLayout rlDownloading = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloading == null) {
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

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Last check: if only tvTitleInfo is missing, the ten lookups above succeed, and id is set
      // to tvTitleInfo's id just before the break that reports it.
      id = R.id.tvTitleInfo;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast then requires the root to
      // be a RelativeLayout, otherwise ClassCastException is thrown.
      return new CommonDialogBinding((RelativeLayout) rootView, cardContent, clDetain, ivTopBgIcon,
          ivTopIcon, progressBar, rlDownloading, tvCourseDialogDetainLeave,
          tvCourseDialogDetainStay, tvCourseDialogDetainTip, tvProgress, tvTitleInfo);
    }
    // Turns the stored numeric id into a name such as one ending in id/clDetain, so the message
    // shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
