/*
 * Binds the course_download_layout layout, a LinearLayout root with one TextView, course_textview,
 * exposed as courseTextview. inflate creates the views, and bind checks that the TextView exists,
 * throwing a NullPointerException with its resource name when it does not.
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

public final class CourseDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseTextview;

  private CourseDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView courseTextview) {
    this.rootView = rootView;
    this.courseTextview = courseTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so the returned binding always wraps the inflated root.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.course_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.course_textview;
      TextView courseTextview = ViewBindings.findChildViewById(rootView, id);
      if (courseTextview == null) {
        break missingId;
      }

      // The cast needs the layout's root to be an android.widget.LinearLayout.
      return new CourseDownloadLayoutBinding((LinearLayout) rootView, courseTextview);
    }
    // id still holds R.id.course_textview here, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
