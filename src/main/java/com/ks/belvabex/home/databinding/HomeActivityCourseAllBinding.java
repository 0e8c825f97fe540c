/*
 * Holds typed references to the views of the home_activity_course_all layout: a LinearLayout root
 * containing a RecyclerView, a TitleBar and a TwinklingRefreshLayout. Both inflate overloads pass
 * the inflated tree to bind. bind looks up each required child by ID and builds the object only
 * when all three are found. Callers then read the public final fields directly, and nothing is
 * looked up again after construction.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.TitleBar;
import com.ks.belvabex.home.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public final class HomeActivityCourseAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView clvAllCourse;

  @NonNull
  public final TitleBar titeBar;

  @NonNull
  public final TwinklingRefreshLayout trlContent;

  /**
   * The constructor is private, so every instance comes from bind, which passes only non-null
   * views.
   */
  private HomeActivityCourseAllBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView clvAllCourse, @NonNull TitleBar titeBar,
      @NonNull TwinklingRefreshLayout trlContent) {
    this.rootView = rootView;
    this.clvAllCourse = clvAllCourse;
    this.titeBar = titeBar;
    this.trlContent = trlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityCourseAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityCourseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent only supplies layout params,
    // and it is added by hand afterwards; parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.home_activity_course_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityCourseAllBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found; for example, if trl_content is absent, the exception names that resource.
    missingId: {
      id = R.id.clv_all_course;
      RecyclerView clvAllCourse = ViewBindings.findChildViewById(rootView, id);
      if (clvAllCourse == null) {
        break missingId;
      }

      id = R.id.titeBar;
      TitleBar titeBar = ViewBindings.findChildViewById(rootView, id);
      if (titeBar == null) {
        break missingId;
      }

      id = R.id.trl_content;
      TwinklingRefreshLayout trlContent = ViewBindings.findChildViewById(rootView, id);
      if (trlContent == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new HomeActivityCourseAllBinding((LinearLayout) rootView, clvAllCourse, titeBar,
          trlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
