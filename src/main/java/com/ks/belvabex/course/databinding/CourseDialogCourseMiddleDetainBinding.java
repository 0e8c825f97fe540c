/*
 * Binds the course_dialog_course_middle_detain layout, whose LinearLayout root must contain one
 * SimpleDraweeView and three TextViews, to final typed fields. inflate builds the tree and passes
 * its root to bind. bind checks the ids in field order and returns a binding only if every one is
 * found; otherwise it throws a NullPointerException carrying the first absent id's resource name.
 * Fields are assigned once in the private constructor, so callers read the same views for the
 * binding's whole life.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseDialogCourseMiddleDetainBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayout type; bind throws ClassCastException if the root
   * is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvCourseDialogDetain;

  @NonNull
  public final TextView tvCourseDialogDetainLeave;

  @NonNull
  public final TextView tvCourseDialogDetainStay;

  @NonNull
  public final TextView tvCourseDialogDetainTip;

  /**
   * Private: reached only from bind, after all four lookups have succeeded.
   */
  private CourseDialogCourseMiddleDetainBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView sdvCourseDialogDetain,
      @NonNull TextView tvCourseDialogDetainLeave, @NonNull TextView tvCourseDialogDetainStay,
      @NonNull TextView tvCourseDialogDetainTip) {
    this.rootView = rootView;
    this.sdvCourseDialogDetain = sdvCourseDialogDetain;
    this.tvCourseDialogDetainLeave = tvCourseDialogDetainLeave;
    this.tvCourseDialogDetainStay = tvCourseDialogDetainStay;
    this.tvCourseDialogDetainTip = tvCourseDialogDetainTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogCourseMiddleDetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogCourseMiddleDetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching is done below, so bind gets the layout root, not
    // parent.
    View root = inflater.inflate(R.layout.course_dialog_course_middle_detain, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogCourseMiddleDetainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.sdvCourseDialogDetain;
      SimpleDraweeView sdvCourseDialogDetain = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseDialogDetain == null) {
        break missingId;
      }

      // If both the leave and stay TextViews are absent, the exception names
      // tvCourseDialogDetainLeave, since it is checked first.
      id = R.id.tvCourseDialogDetainLeave;
      TextView tvCourseDialogDetainLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogDetainLeave == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogDetainStay;
      TextView tvCourseDialogDetainStay = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogDetainStay == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogDetainTip;
      TextView tvCourseDialogDetainTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogDetainTip == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new CourseDialogCourseMiddleDetainBinding((LinearLayout) rootView, sdvCourseDialogDetain,
          tvCourseDialogDetainLeave, tvCourseDialogDetainStay, tvCourseDialogDetainTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
