/*
 * Binds a layout whose LinearLayout root holds two required children, a MagicIndicator and a
 * ViewPager. The inflate overloads inflate the resource and hand the root to bind, which checks
 * the indicator first and the pager second and throws on the first one absent.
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
import androidx.viewpager.widget.ViewPager;

import com.ks.belvabex.course.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CourseActivityCourseScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicatorCourseSchedule;

  /**
   * Found by R.id.view_pager, the same id name CourseActivityCourseLevelListBinding uses for its
   * pager.
   */
  @NonNull
  public final ViewPager viewPager;

  private CourseActivityCourseScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicatorCourseSchedule, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicatorCourseSchedule = magicIndicatorCourseSchedule;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityCourseScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityCourseScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_activity_course_schedule, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null then; otherwise the root
      // stays detached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityCourseScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.magic_indicator_course_schedule;
      MagicIndicator magicIndicatorCourseSchedule = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorCourseSchedule == null) {
        break missingId;
      }

      // Reached only after the indicator is found; with both views missing the error names
      // magic_indicator_course_schedule.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type getRoot promises.
      return new CourseActivityCourseScheduleBinding((LinearLayout) rootView,
          magicIndicatorCourseSchedule, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
