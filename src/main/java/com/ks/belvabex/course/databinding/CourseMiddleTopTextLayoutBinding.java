/*
 * Binds the `course_middle_top_text_layout` tree, a `RelativeLayout` root with one text view
 * beneath it. `inflate` builds the tree and calls `bind`, which checks that child and then calls
 * the private constructor.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.TextView;

import com.ks.belvabex.course.R;

public final class CourseMiddleTopTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: `bind` assigns the cast root to this field, so `courseTopTitleLay ==
   * getRoot()`.
   */
  @NonNull
  public final RelativeLayout courseTopTitleLay;

  /**
   * A `carbon.widget.TextView` per the import, so the view under this id must be of that class.
   */
  @NonNull
  public final TextView tvCourseMiddleTopText;

  private CourseMiddleTopTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout courseTopTitleLay, @NonNull TextView tvCourseMiddleTopText) {
    this.rootView = rootView;
    this.courseTopTitleLay = courseTopTitleLay;
    this.tvCourseMiddleTopText = tvCourseMiddleTopText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseMiddleTopTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseMiddleTopTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_middle_top_text_layout, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseMiddleTopTextLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another class fails with `ClassCastException`
    // instead of the missing-view error.
    RelativeLayout courseTopTitleLay = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvCourseMiddleTopText;
      TextView tvCourseMiddleTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseMiddleTopText == null) {
        break missingId;
      }

      return new CourseMiddleTopTextLayoutBinding((RelativeLayout) rootView, courseTopTitleLay,
          tvCourseMiddleTopText);
    }
    // Only one id is looked up, so this message always names `tvCourseMiddleTopText`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
