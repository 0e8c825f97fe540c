/*
 * Binds a lock overlay layout whose androidx ConstraintLayout root holds one lock ImageView. bind
 * requires that child and throws naming its id when it is absent.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseExpandVideoSkinLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lockScreen;

  private CourseExpandVideoSkinLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lockScreen) {
    this.rootView = rootView;
    this.lockScreen = lockScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseExpandVideoSkinLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflated root. attachToParent true with a null
   * parent makes addView throw NullPointerException.
   */
  @NonNull
  public static CourseExpandVideoSkinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_expand_video_skin_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseExpandVideoSkinLockBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // With one required view, a break can only mean lock_screen was not found under the root.
    missingId: {
      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      // The root is cast to androidx ConstraintLayout, and a root of any other type throws
      // ClassCastException.
      return new CourseExpandVideoSkinLockBinding((ConstraintLayout) rootView, lockScreen);
    }
    // The message ends in ":id/lock_screen", the entry part of getResourceName's
    // package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
