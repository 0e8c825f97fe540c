/*
 * Binds the common_ip_dialog layout to the same set of eleven typed views as the common dialog
 * binding: a RelativeLayout root with a card, a constraint layout, two image views, a progress
 * bar, a nested relative layout and five text views. The inflate overloads inflate
 * common_ip_dialog and pass the root to bind. bind searches the ids in a fixed order and throws a
 * NullPointerException for the first one it cannot find. A returned instance thus guarantees every
 * public field is non-null and the root is a RelativeLayout.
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

public final class CommonIpDialogBinding implements ViewBinding {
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

  /**
   * Private constructor, reached only through bind after all eleven views have been located and
   * the root has been cast.
   */
  private CommonIpDialogBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardContent,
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
  public static CommonIpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing
    // getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonIpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true: the parent is used only for LayoutParams,
    // and addView below performs the attach, which fails if parent is null.
    View root = inflater.inflate(R.layout.common_ip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonIpDialogBinding bind(@NonNull View rootView) {
    int id;
    // The label gives one shared failure path: a null lookup breaks out with id still set to the
    // view just searched, and the code after the block reports it.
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

      // The progress bar and rlDownloading are looked up separately from the root; this binding
      // does not record or verify which container either view sits in.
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

      // Final lookup; if tvTitleInfo alone is absent, id holds its id when the break runs, and the
      // message names it.
      id = R.id.tvTitleInfo;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast assumes common_ip_dialog's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new CommonIpDialogBinding((RelativeLayout) rootView, cardContent, clDetain,
          ivTopBgIcon, ivTopIcon, progressBar, rlDownloading, tvCourseDialogDetainLeave,
          tvCourseDialogDetainStay, tvCourseDialogDetainTip, tvProgress, tvTitleInfo);
    }
    // Converts the failing id into its full resource name, for example one ending in id/ivTopIcon,
    // so the error names the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
