/*
 * Wraps the level-bottom item layout, whose LinearLayout root is the only view it refers to. The
 * binding holds that root and returns it.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.course.R;

public final class CourseItemLevelBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CourseItemLevelBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemLevelBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemLevelBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params for the root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.course_item_level_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemLevelBottomBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null view. Any root
    // that is not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CourseItemLevelBottomBinding((LinearLayout) rootView);
  }
}
