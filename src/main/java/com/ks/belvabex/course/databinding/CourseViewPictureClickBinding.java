/*
 * Binds course_view_picture_click, a LinearLayout root holding one required SimpleDraweeView.
 * inflate loads the layout and bind wraps the root and that child together, throwing a
 * NullPointerException when the child id is absent.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseViewPictureClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvCoursePictureClickBg;

  private CourseViewPictureClickBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView sdvCoursePictureClickBg) {
    this.rootView = rootView;
    this.sdvCoursePictureClickBg = sdvCoursePictureClickBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseViewPictureClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseViewPictureClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching, when asked, is done separately so bind
    // receives the layout root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.course_view_picture_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseViewPictureClickBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the block can only break with id equal to
    // sdvCoursePictureClickBg, so any missing-view exception names that id.
    missingId: {
      id = R.id.sdvCoursePictureClickBg;
      SimpleDraweeView sdvCoursePictureClickBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvCoursePictureClickBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new CourseViewPictureClickBinding((LinearLayout) rootView, sdvCoursePictureClickBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
