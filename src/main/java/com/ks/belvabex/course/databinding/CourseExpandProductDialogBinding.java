/*
 * Holds typed references to the views of the course_expand_product_dialog layout, whose root is a
 * RelativeLayout. Both inflate methods and a direct call with an already inflated root end in
 * bind. bind looks up each of the ten child views by id and builds the instance through the
 * private constructor. Once built, the instance never changes and every public field is non-null,
 * so callers can use the fields without null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.RoundAngleConstraintLayout;
import com.ks.belvabex.course.R;

public final class CourseExpandProductDialogBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, the ViewBinding accessor for the top-level view
   * that callers place on screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundAngleConstraintLayout cardContent;

  @NonNull
  public final ConstraintLayout clDetain;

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
   * Private, so an instance can only come from bind, after every argument has been found to be
   * non-null.
   */
  private CourseExpandProductDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundAngleConstraintLayout cardContent, @NonNull ConstraintLayout clDetain,
      @NonNull ImageView ivTopIcon, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlDownloading, @NonNull TextView tvCourseDialogDetainLeave,
      @NonNull TextView tvCourseDialogDetainStay, @NonNull TextView tvCourseDialogDetainTip,
      @NonNull TextView tvProgress, @NonNull TextView tvTitleInfo) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.clDetain = clDetain;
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
  public static CourseExpandProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseExpandProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. The parent only
    // supplies layout params here, and attaching is done by hand below so the method goes on to
    // bind the layout root rather than the parent.
    View root = inflater.inflate(R.layout.course_expand_product_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseExpandProductDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // The labelled block replaces a chain of early returns: any lookup that yields null breaks
    // out, skips the constructor and falls through to the error path. Lookups run in field order,
    // so if both cardContent and tvTitleInfo are missing, only cardContent is reported.
    missingId: {
      id = R.id.cardContent;
      RoundAngleConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.clDetain;
      ConstraintLayout clDetain = ViewBindings.findChildViewById(rootView, id);
      if (clDetain == null) {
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

      // Assumes the layout root is a RelativeLayout; a root of another type fails here with
      // ClassCastException.
      return new CourseExpandProductDialogBinding((RelativeLayout) rootView, cardContent, clDetain,
          ivTopIcon, progressBar, rlDownloading, tvCourseDialogDetainLeave, tvCourseDialogDetainStay,
          tvCourseDialogDetainTip, tvProgress, tvTitleInfo);
    }
    // Converts the numeric id into its full resource name (package:id/entry), so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
