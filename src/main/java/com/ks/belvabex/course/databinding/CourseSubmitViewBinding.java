/*
 * Gives typed access to the views of the course_submit_view layout through public final fields, so
 * callers avoid repeated id lookups. Both inflate overloads build the tree and pass it to bind,
 * which finds each required child by id, casts the root, and throws if a child is absent; getRoot
 * returns the root LinearLayout.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseSubmitViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout submitView;

  @NonNull
  public final TextView tvTitleTxt;

  private CourseSubmitViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LinearLayout submitView, @NonNull TextView tvTitleTxt) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.submitView = submitView;
    this.tvTitleTxt = tvTitleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSubmitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSubmitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match the parent's
    // type; attaching happens separately below, which is why a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.course_submit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSubmitViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ivLeft is checked before tvTitleTxt, so when both are absent the thrown message names
    // ivLeft, as in "Missing required view with ID: <package>:id/ivLeft".
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      // submitView is the root itself rather than a looked-up child, so it and getRoot() are one
      // object; a root that is not a LinearLayout fails here with ClassCastException, but only
      // once ivLeft has been found.
      LinearLayout submitView = (LinearLayout) rootView;

      id = R.id.tvTitleTxt;
      TextView tvTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTxt == null) {
        break missingId;
      }

      return new CourseSubmitViewBinding((LinearLayout) rootView, ivLeft, submitView, tvTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
