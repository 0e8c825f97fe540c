/*
 * Wraps the course_video_skin_lock layout: a ConstraintLayout root and the ImageView with id
 * lock_screen. Inflating goes through bind, which throws a NullPointerException naming the id when
 * lock_screen is absent.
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

public final class CourseVideoSkinLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lockScreen;

  private CourseVideoSkinLockBinding(@NonNull ConstraintLayout rootView,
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
  public static CourseVideoSkinLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-specific layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseVideoSkinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_video_skin_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseVideoSkinLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new CourseVideoSkinLockBinding((ConstraintLayout) rootView, lockScreen);
    }
    // getResourceName gives the id in package:type/entry form, ending in id/lock_screen here,
    // which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
