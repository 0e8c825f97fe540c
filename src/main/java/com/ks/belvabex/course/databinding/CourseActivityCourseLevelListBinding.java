/*
 * Binds a layout whose root is a LinearLayout, exposing a MagicIndicator, a plain View and a
 * ViewPager. The inflate overloads inflate the resource and pass the root to bind, which resolves
 * each id in turn and fails on the first one absent. Fields are final and set once by the private
 * constructor, so a returned binding never holds a null view.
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

public final class CourseActivityCourseLevelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator levelIndicator;

  @NonNull
  public final View toolTitleBar;

  @NonNull
  public final ViewPager viewPager;

  private CourseActivityCourseLevelListBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator levelIndicator, @NonNull View toolTitleBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.levelIndicator = levelIndicator;
    this.toolTitleBar = toolTitleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityCourseLevelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityCourseLevelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_activity_course_level_list, parent, false);
    if (attachToParent) {
      // Adding by hand after inflating with attach false keeps the parent's layout params on the
      // root; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityCourseLevelListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.levelIndicator;
      MagicIndicator levelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (levelIndicator == null) {
        break missingId;
      }

      // toolTitleBar is looked up as a plain View, so callers needing a more specific type have to
      // cast it themselves.
      id = R.id.toolTitleBar;
      View toolTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (toolTitleBar == null) {
        break missingId;
      }

      // The pager is checked last, after levelIndicator and toolTitleBar; if all three are absent
      // the error names levelIndicator.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new CourseActivityCourseLevelListBinding((LinearLayout) rootView, levelIndicator,
          toolTitleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
