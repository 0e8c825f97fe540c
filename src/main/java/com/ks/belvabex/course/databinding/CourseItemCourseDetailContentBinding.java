/*
 * Wraps the course_item_course_detail_content layout, whose root is itself the only bound view, a
 * ViewPager2. Both inflate overloads hand the inflated root to bind, which casts it without any
 * child lookup.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ks.belvabex.course.R;

public final class CourseItemCourseDetailContentBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPagerCourseDetail;

  private CourseItemCourseDetailContentBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPagerCourseDetail) {
    this.rootView = rootView;
    this.viewPagerCourseDetail = viewPagerCourseDetail;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemCourseDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemCourseDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_item_course_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemCourseDetailContentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with an explicit
    // exception rather than failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This field and the root are the same object; the cast throws ClassCastException if the
    // layout's root is not a ViewPager2.
    ViewPager2 viewPagerCourseDetail = (ViewPager2) rootView;

    return new CourseItemCourseDetailContentBinding((ViewPager2) rootView, viewPagerCourseDetail);
  }
}
