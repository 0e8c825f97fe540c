/*
 * Binds the course_dialog_result layout, whose root is a ConstraintLayout, to typed fields for
 * that root, a SimpleDraweeView background and a carbon TextView. inflate builds the tree and
 * passes its root to bind. bind looks up the two children by id and throws a NullPointerException
 * naming the first missing id if either is absent.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseDialogResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogMain;

  @NonNull
  public final SimpleDraweeView sdvBg;

  @NonNull
  public final TextView tvCourseDialogSkip;

  private CourseDialogResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogMain, @NonNull SimpleDraweeView sdvBg,
      @NonNull TextView tvCourseDialogSkip) {
    this.rootView = rootView;
    this.clDialogMain = clDialogMain;
    this.sdvBg = sdvBg;
    this.tvCourseDialogSkip = tvCourseDialogSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params. Attaching happens through
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.course_dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clDialogMain is the root view itself rather than a child lookup, so it needs no null
      // check; the cast throws ClassCastException if the root is another type.
      ConstraintLayout clDialogMain = (ConstraintLayout) rootView;

      id = R.id.sdv_bg;
      SimpleDraweeView sdvBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvBg == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogSkip;
      TextView tvCourseDialogSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogSkip == null) {
        break missingId;
      }

      return new CourseDialogResultBinding((ConstraintLayout) rootView, clDialogMain, sdvBg,
          tvCourseDialogSkip);
    }
    // Runs only after a break, with id holding the lookup that returned null. For example, if the
    // drawee view is absent, id is sdv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
