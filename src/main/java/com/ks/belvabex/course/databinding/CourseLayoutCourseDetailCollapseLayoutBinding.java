/*
 * Binds the collapsing course detail layout: a CoordinatorLayout root holding an app bar, a
 * collapsing toolbar layout and a ViewPager2. inflate creates the tree and calls bind, which
 * resolves the three children by id in that order. The binding is returned only when all three are
 * found; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ks.belvabex.course.R;

public final class CourseLayoutCourseDetailCollapseLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ViewPager2 viewPagerCourseDetail;

  private CourseLayoutCourseDetailCollapseLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ViewPager2 viewPagerCourseDetail) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.viewPagerCourseDetail = viewPagerCourseDetail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLayoutCourseDetailCollapseLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutCourseDetailCollapseLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach the root. The check below
    // adds the root on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_layout_course_detail_collapse_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutCourseDetailCollapseLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups run from appbar to collapsingToolbarLayout to viewPagerCourseDetail. A null result
    // exits the block early, so id names the first view missing from the layout.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerCourseDetail;
      ViewPager2 viewPagerCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCourseDetail == null) {
        break missingId;
      }

      // This return is the only way out of the block without an exception. The root must be a
      // CoordinatorLayout for the cast to succeed, and getRoot() returns it with that type.
      return new CourseLayoutCourseDetailCollapseLayoutBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbarLayout, viewPagerCourseDetail);
    }
    // The missing id is turned into its resource name so the message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
