/*
 * Wraps the course_view_choice_bg layout: a FrameLayout root holding a SimpleDraweeView with id
 * sdvChoiceBg. Inflation always ends in bind, which checks for that one child before building the
 * binding.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseViewChoiceBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fresco image view found under rootView; it is final and set once, so it stays the instance
   * present at bind time.
   */
  @NonNull
  public final SimpleDraweeView sdvChoiceBg;

  private CourseViewChoiceBgBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView sdvChoiceBg) {
    this.rootView = rootView;
    this.sdvChoiceBg = sdvChoiceBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseViewChoiceBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseViewChoiceBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the returned root the layout's own
    // FrameLayout rather than the parent, which the cast in bind needs.
    View root = inflater.inflate(R.layout.course_view_choice_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseViewChoiceBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing sdvChoiceBg breaks out with id still set to it, so the thrown message names this
      // id.
      id = R.id.sdvChoiceBg;
      SimpleDraweeView sdvChoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvChoiceBg == null) {
        break missingId;
      }

      return new CourseViewChoiceBgBinding((FrameLayout) rootView, sdvChoiceBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
