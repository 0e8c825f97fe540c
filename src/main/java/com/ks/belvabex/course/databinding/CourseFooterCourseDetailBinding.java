/*
 * Binds a course-detail footer layout with an android LinearLayout root and one study-report
 * TextView. inflate builds the tree, and bind checks that the text view exists before wrapping
 * both.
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

public final class CourseFooterCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCourseDetailFooterStudyReport;

  /**
   * Private; bind calls it only after the lookup returned non-null.
   */
  private CourseFooterCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCourseDetailFooterStudyReport) {
    this.rootView = rootView;
    this.tvCourseDetailFooterStudyReport = tvCourseDetailFooterStudyReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFooterCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater attaches nothing itself. attachToParent true with a null parent makes addView
   * throw NullPointerException.
   */
  @NonNull
  public static CourseFooterCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_footer_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFooterCourseDetailBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // The only way out of this block without returning is a failed lookup, so on the throw path id
    // always names tvCourseDetailFooterStudyReport.
    missingId: {
      id = R.id.tvCourseDetailFooterStudyReport;
      TextView tvCourseDetailFooterStudyReport = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailFooterStudyReport == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not an
      // android.widget.LinearLayout.
      return new CourseFooterCourseDetailBinding((LinearLayout) rootView,
          tvCourseDetailFooterStudyReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
