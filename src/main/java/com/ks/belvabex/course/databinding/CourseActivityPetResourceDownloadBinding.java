/*
 * Binds the course_activity_pet_resource_download layout and exposes only its ConstraintLayout
 * root, without looking up any child views. inflate inflates the layout, optionally adds it to the
 * parent, and passes the root to bind. bind rejects null and casts the root, so a root of another
 * type throws ClassCastException.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.course.R;

public final class CourseActivityPetResourceDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CourseActivityPetResourceDownloadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityPetResourceDownloadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityPetResourceDownloadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attachment is a separate addView
    // below.
    View root = inflater.inflate(R.layout.course_activity_pet_resource_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityPetResourceDownloadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CourseActivityPetResourceDownloadBinding((ConstraintLayout) rootView);
  }
}
