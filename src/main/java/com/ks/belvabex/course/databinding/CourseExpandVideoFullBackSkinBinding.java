/*
 * Binds the single imgFullBack view of the course_expand_video_full_back_skin layout, under a
 * ConstraintLayout root. Creation follows the same inflate-then-bind path as the other bindings
 * here.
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

public final class CourseExpandVideoFullBackSkinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFullBack;

  private CourseExpandVideoFullBackSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFullBack) {
    this.rootView = rootView;
    this.imgFullBack = imgFullBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseExpandVideoFullBackSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseExpandVideoFullBackSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so bind always receives the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.course_expand_video_full_back_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseExpandVideoFullBackSkinBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labelled block reaches the throw only when imgFullBack is absent.
    missingId: {
      id = R.id.imgFullBack;
      ImageView imgFullBack = ViewBindings.findChildViewById(rootView, id);
      if (imgFullBack == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new CourseExpandVideoFullBackSkinBinding((ConstraintLayout) rootView, imgFullBack);
    }
    // id still holds R.id.imgFullBack here, since that is the only id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
