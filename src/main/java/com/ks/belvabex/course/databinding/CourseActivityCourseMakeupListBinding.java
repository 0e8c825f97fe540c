/*
 * Binds a layout whose LinearLayout root holds a single required list view of type
 * AdapterRecycleView. Callers inflate through either overload or pass an existing root to bind;
 * bind performs the one id lookup and either returns a binding or throws naming the missing id.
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

import com.ks.frame.uilist.customui.AdapterRecycleView;
import com.ks.belvabex.course.R;

public final class CourseActivityCourseMakeupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterRecycleView rvCourseList;

  private CourseActivityCourseMakeupListBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterRecycleView rvCourseList) {
    this.rootView = rootView;
    this.rvCourseList = rvCourseList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityCourseMakeupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no container layout params for the root, and the
    // caller is left to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityCourseMakeupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_activity_course_makeup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityCourseMakeupListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvCourseList;
      // The only lookup here, so a missing rvCourseList is the only way bind can reach the throw
      // below.
      AdapterRecycleView rvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseList == null) {
        break missingId;
      }

      return new CourseActivityCourseMakeupListBinding((LinearLayout) rootView, rvCourseList);
    }
    // getResourceName turns the numeric id into a package-qualified name, so the message ends with
    // id/rvCourseList rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
