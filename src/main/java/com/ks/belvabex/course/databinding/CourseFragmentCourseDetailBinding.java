/*
 * Binds the course_fragment_course_detail layout, whose root is a RelativeLayout, to typed
 * references for its RecyclerView and TextView. The inflate overloads build the view tree and hand
 * it to bind. bind checks both child IDs in order and constructs the binding only when both are
 * present; otherwise it throws NullPointerException naming the first absent ID.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseFragmentCourseDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvCourseDetail;

  @NonNull
  public final TextView tvSkpiDownload;

  private CourseFragmentCourseDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvCourseDetail, @NonNull TextView tvSkpiDownload) {
    this.rootView = rootView;
    this.rvCourseDetail = rvCourseDetail;
    this.tvSkpiDownload = tvSkpiDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the RelativeLayout root that bind casts; attaching happens
    // only through addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.course_fragment_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_course_detail;
      RecyclerView rvCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseDetail == null) {
        break missingId;
      }

      // Checked only after rv_course_detail was found, so if both are absent the error names
      // rv_course_detail.
      id = R.id.tvSkpiDownload;
      TextView tvSkpiDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvSkpiDownload == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new CourseFragmentCourseDetailBinding((RelativeLayout) rootView, rvCourseDetail,
          tvSkpiDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
