/*
 * Binds a small layout with a LinearLayout root to its single text view, tvItemLab. inflate builds
 * the tree and hands it to bind, which finds that one child by id, throws if it is missing and
 * otherwise wraps it with the root.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseItemTvLabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemLab;

  private CourseItemTvLabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemLab) {
    this.rootView = rootView;
    this.tvItemLab = tvItemLab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemTvLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemTvLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and attachToParent alone decides whether it is added to the
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.course_item_tv_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemTvLabBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if replaces the labelled block used for several
    // lookups.
    int id = R.id.tvItemLab;
    TextView tvItemLab = ViewBindings.findChildViewById(rootView, id);
    if (tvItemLab == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout. Any other root type throws ClassCastException here, after
    // the child lookup has already succeeded.
    return new CourseItemTvLabBinding((LinearLayout) rootView, tvItemLab);
  }
}
