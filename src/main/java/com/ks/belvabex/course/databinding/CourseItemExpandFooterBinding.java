/*
 * Holds typed references to the course_item_expand_footer layout: a LinearLayout root, a plain
 * View and a TextView. Both inflate overloads end in bind, which either returns a complete binding
 * or throws, naming the missing id.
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

public final class CourseItemExpandFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerLay;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvFooter;

  private CourseItemExpandFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerLay, @NonNull View spaceView, @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.footerLay = footerLay;
    this.spaceView = spaceView;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemExpandFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemExpandFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters. The root is added by hand when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_item_expand_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemExpandFooterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // findChildViewById looks only at the root's descendants, so the root itself is taken by
      // casting. As a result, footerLay and getRoot() are the same object, and this view can never
      // be reported missing.
      LinearLayout footerLay = (LinearLayout) rootView;

      id = R.id.spaceView;
      // If spaceView is null, the break leaves id at R.id.spaceView and tvFooter is not searched.
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      return new CourseItemExpandFooterBinding((LinearLayout) rootView, footerLay, spaceView,
          tvFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
