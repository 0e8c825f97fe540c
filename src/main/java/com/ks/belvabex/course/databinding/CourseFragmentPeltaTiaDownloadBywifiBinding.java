/*
 * Gives typed, non-null access to the views of one download-status layout whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass it to bind. bind finds every
 * required child by id and calls the private constructor only after all lookups succeed, so a
 * finished binding never holds a null field. bind can also wrap a tree that was inflated
 * elsewhere, and getRoot returns the same root view that bind received.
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

import com.ks.belvabex.course.R;

public final class CourseFragmentPeltaTiaDownloadBywifiBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reached only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlDownloading;

  @NonNull
  public final RelativeLayout rlDownloafail;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFailTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private CourseFragmentPeltaTiaDownloadBywifiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlDownloading, @NonNull RelativeLayout rlDownloafail,
      @NonNull TextView tvAgain, @NonNull TextView tvContent, @NonNull TextView tvFailTitle,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.rlDownloading = rlDownloading;
    this.rlDownloafail = rlDownloafail;
    this.tvAgain = tvAgain;
    this.tvContent = tvContent;
    this.tvFailTitle = tvFailTitle;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentPeltaTiaDownloadBywifiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // to anything. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentPeltaTiaDownloadBywifiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the view. Attaching, if asked for, happens next through addView. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.course_fragment_pet_source_download_bywifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentPeltaTiaDownloadBywifiBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    // Lookups run in field order, and id always holds the id being searched. If both tv_again and
    // tv_title are missing, the break happens at tv_again, so only that view is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_downloading;
      RelativeLayout rlDownloading = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloading == null) {
        break missingId;
      }

      id = R.id.rl_downloafail;
      RelativeLayout rlDownloafail = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloafail == null) {
        break missingId;
      }

      id = R.id.tv_again;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fail_title;
      TextView tvFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The cast requires rootView itself to
      // be a RelativeLayout, otherwise a ClassCastException is thrown.
      return new CourseFragmentPeltaTiaDownloadBywifiBinding((RelativeLayout) rootView, ivClose,
          progressBar, rlDownloading, rlDownloafail, tvAgain, tvContent, tvFailTitle, tvProgress,
          tvTitle);
    }
    // id still holds the id of the lookup that failed, so the exception message carries that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
