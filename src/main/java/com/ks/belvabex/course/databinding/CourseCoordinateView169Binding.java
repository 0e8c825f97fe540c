/*
 * Binds the course_coordinate_view_16_9 layout: a FrameLayout root that serves as the content
 * container and holds a SimpleDraweeView background. inflate inflates the layout and delegates to
 * bind. bind casts the root, looks up sdvBg among its children, and throws an exception naming the
 * missing id if sdvBg is absent.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseCoordinateView169Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final SimpleDraweeView sdvBg;

  private CourseCoordinateView169Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull SimpleDraweeView sdvBg) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.sdvBg = sdvBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCoordinateView169Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCoordinateView169Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done after inflation, and only on
    // request.
    View root = inflater.inflate(R.layout.course_coordinate_view_16_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCoordinateView169Binding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // Only the sdvBg lookup can take the break, so whenever the code after this block runs, id
    // holds R.id.sdvBg.
    missingId: {
      // The root doubles as contentContainer, and the same reference is passed below for both
      // rootView and contentContainer.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = R.id.sdvBg;
      SimpleDraweeView sdvBg = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sdvBg == null) {
        break missingId;
      }

      return new CourseCoordinateView169Binding(contentContainer,
          contentContainer,
          sdvBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
