/*
 * Gives typed access to the views of the course_dialog_submit layout: a RelativeLayout root
 * holding nine required children. inflate creates the view tree and delegates to bind. bind
 * fetches each child by id in declaration order and constructs the binding only when every one is
 * present. A missing view makes bind throw a NullPointerException carrying the resource name of
 * the first id not found, so renaming or removing an id in the layout surfaces at bind time.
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

import com.ks.belvabex.course.R;

public final class CourseDialogSubmitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the androidx ConstraintLayout, so the clDetain view in this layout must be that class
   * or a subclass, or the typed lookup in bind fails with ClassCastException.
   */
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
   * Private: bind is the only caller, and it passes views it has already null-checked.
   */
  private CourseDialogSubmitBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clDetain, @NonNull ImageView ivTopIcon,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlDownloading,
      @NonNull TextView tvCourseDialogDetainLeave, @NonNull TextView tvCourseDialogDetainStay,
      @NonNull TextView tvCourseDialogDetainTip, @NonNull TextView tvProgress,
      @NonNull TextView tvTitleInfo) {
    this.rootView = rootView;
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

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container.
   */
  @NonNull
  public static CourseDialogSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root itself rather than parent.
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_dialog_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogSubmitBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after break missingId it is the id whose lookup returned null.
    int id;
    missingId: {
      id = R.id.clDetain;
      ConstraintLayout clDetain = ViewBindings.findChildViewById(rootView, id);
      if (clDetain == null) {
        break missingId;
      }

      // For example, if clDetain is found but ivTopIcon is not, control leaves the block here, the
      // exception names ivTopIcon's resource, and later ids are never checked.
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

      // Only reachable with all nine views found; the root cast requires a RelativeLayout at the
      // top of the layout.
      return new CourseDialogSubmitBinding((RelativeLayout) rootView, clDetain, ivTopIcon,
          progressBar, rlDownloading, tvCourseDialogDetainLeave, tvCourseDialogDetainStay,
          tvCourseDialogDetainTip, tvProgress, tvTitleInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
