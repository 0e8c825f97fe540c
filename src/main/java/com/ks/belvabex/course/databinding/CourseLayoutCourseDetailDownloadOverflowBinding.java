/*
 * Binds the course detail download overlay layout, whose root is a RelativeLayout, to six child
 * views. inflate creates the tree and passes it to bind, which resolves the children by id, one at
 * a time in a fixed order. The root also fills flDownloadOverflow, so that field and getRoot()
 * share one view. bind returns the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseLayoutCourseDetailDownloadOverflowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar courseProgressbar;

  @NonNull
  public final LinearLayout downLoadError;

  @NonNull
  public final LinearLayout downloadLay;

  @NonNull
  public final RelativeLayout flDownloadOverflow;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvProgress;

  private CourseLayoutCourseDetailDownloadOverflowBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar courseProgressbar, @NonNull LinearLayout downLoadError,
      @NonNull LinearLayout downloadLay, @NonNull RelativeLayout flDownloadOverflow,
      @NonNull ImageView ivDownload, @NonNull TextView tvDownload, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.courseProgressbar = courseProgressbar;
    this.downLoadError = downLoadError;
    this.downloadLay = downloadLay;
    this.flDownloadOverflow = flDownloadOverflow;
    this.ivDownload = ivDownload;
    this.tvDownload = tvDownload;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLayoutCourseDetailDownloadOverflowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutCourseDetailDownloadOverflowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, so addView below is the only place it joins the
    // parent, and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.course_layout_course_detail_download_overflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutCourseDetailDownloadOverflowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The order is course_progressbar, downLoadError, downloadLay, ivDownload, tvDownload,
    // tvProgress. A break at any step stops the rest of the lookups, so id names the earliest
    // missing view, not all of them.
    missingId: {
      id = R.id.course_progressbar;
      ProgressBar courseProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (courseProgressbar == null) {
        break missingId;
      }

      id = R.id.downLoadError;
      LinearLayout downLoadError = ViewBindings.findChildViewById(rootView, id);
      if (downLoadError == null) {
        break missingId;
      }

      id = R.id.downloadLay;
      LinearLayout downloadLay = ViewBindings.findChildViewById(rootView, id);
      if (downloadLay == null) {
        break missingId;
      }

      // flDownloadOverflow is not looked up: the root itself is cast, so it can never be the
      // missing view. This cast precedes the ivDownload lookup, so a root of the wrong type throws
      // ClassCastException even when later children are missing.
      RelativeLayout flDownloadOverflow = (RelativeLayout) rootView;

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private root and once as
      // flDownloadOverflow.
      return new CourseLayoutCourseDetailDownloadOverflowBinding((RelativeLayout) rootView,
          courseProgressbar, downLoadError, downloadLay, flDownloadOverflow, ivDownload,
          tvDownload, tvProgress);
    }
    // Control reaches this line only through a break, with id holding the id that failed, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
