/*
 * Holds the level-space item layout, whose LinearLayout root is its only referenced view. inflate
 * builds the tree, and bind wraps the root without searching for children.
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

public final class CourseItemLevelSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CourseItemLevelSpaceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemLevelSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemLevelSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. addView
    // then attaches it, so attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.course_item_level_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemLevelSpaceBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView"; a root of any type other than
    // LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CourseItemLevelSpaceBinding((LinearLayout) rootView);
  }
}
