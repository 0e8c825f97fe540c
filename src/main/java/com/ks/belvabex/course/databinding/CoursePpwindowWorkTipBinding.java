/*
 * Binds a tip window layout whose FrameLayout root contains an arrow image, a close image and a
 * main LinearLayout. inflate produces the view tree, and bind collects the three children,
 * throwing a NullPointerException with the resource name of the first one missing.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CoursePpwindowWorkTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPpwindowClose;

  @NonNull
  public final LinearLayout llMain;

  private CoursePpwindowWorkTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivPpwindowClose, @NonNull LinearLayout llMain) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivPpwindowClose = ivPpwindowClose;
    this.llMain = llMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePpwindowWorkTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePpwindowWorkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_ppwindow_work_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as its root is a FrameLayout and it contains
   * ivArrow, ivPpwindowClose and llMain below the root.
   */
  @NonNull
  public static CoursePpwindowWorkTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivPpwindowClose;
      ImageView ivPpwindowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPpwindowClose == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new CoursePpwindowWorkTipBinding((FrameLayout) rootView, ivArrow, ivPpwindowClose,
          llMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
