/*
 * Holds typed references to the views of the course_dialog_follow_sing layout, so callers need no
 * id lookups of their own. The inflate overloads build the view tree and hand its root to bind.
 * bind resolves ten child views by id in a fixed order and constructs the binding only once every
 * one is found. If a lookup fails, bind throws a NullPointerException naming the resource of the
 * first missing id, so a layout edit that drops or renames one of these ids fails at bind time.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;

import com.ks.belvabex.course.R;

public final class CourseDialogBelbeVanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as carbon.widget.ConstraintLayout, so the clDetain view in the layout must be that
   * class or a subclass; the typed assignment in bind casts the lookup result and throws
   * ClassCastException otherwise.
   */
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
   * Private so instances come only from bind, which has already null-checked every argument.
   */
  private CourseDialogBelbeVanBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clDetain, @NonNull ImageView ivTopBgIcon,
      @NonNull ImageView ivTopIcon, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlDownloading, @NonNull TextView tvCourseDialogDetainLeave,
      @NonNull TextView tvCourseDialogDetainStay, @NonNull TextView tvCourseDialogDetainTip,
      @NonNull TextView tvProgress, @NonNull TextView tvTitleInfo) {
    this.rootView = rootView;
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

  /**
   * Inflates with no parent, so the root is not attached to any container and the caller must add
   * it somewhere itself.
   */
  @NonNull
  public static CourseDialogBelbeVanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogBelbeVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, when given, only supplies layout params for
    // the root and the inflater returns the layout root itself. Attaching is done by addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.course_dialog_follow_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogBelbeVanBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.clDetain;
      ConstraintLayout clDetain = ViewBindings.findChildViewById(rootView, id);
      if (clDetain == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first failure. If clDetain is present but
      // ivTopBgIcon is not, control leaves the block here, the message names ivTopBgIcon's
      // resource, and the later ids are never checked.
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

      id = R.id.tvTitleInfo;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout's root to be a
      // RelativeLayout.
      return new CourseDialogBelbeVanBinding((RelativeLayout) rootView, clDetain, ivTopBgIcon,
          ivTopIcon, progressBar, rlDownloading, tvCourseDialogDetainLeave,
          tvCourseDialogDetainStay, tvCourseDialogDetainTip, tvProgress, tvTitleInfo);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
