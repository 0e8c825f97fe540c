/*
 * Binds the course_coordinate_icon layout, whose entire tree is one ImageView. bind casts the root
 * and stores it as both rootView and sdvInteract, so both fields refer to the same image. The
 * inflate overloads just inflate the layout and delegate to bind.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.course.R;

public final class CourseCoordinateIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView sdvInteract;

  private CourseCoordinateIconBinding(@NonNull ImageView rootView,
      @NonNull ImageView sdvInteract) {
    this.rootView = rootView;
    this.sdvInteract = sdvInteract;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCoordinateIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCoordinateIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_coordinate_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCoordinateIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens here because the root itself is the interactive image. The cast fails if
    // the layout root is not an ImageView.
    ImageView sdvInteract = (ImageView) rootView;

    return new CourseCoordinateIconBinding((ImageView) rootView, sdvInteract);
  }
}
