/*
 * Binds the course_dialog_clickright_feedback layout: a ConstraintLayout root holding one required
 * SimpleDraweeView, sdv_bg, the same id the click-right answer binding looks up. The static
 * inflate methods build the tree and route its root through bind, the single place where the
 * lookup and the missing-view check happen.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseDialogClickrightFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvBg;

  private CourseDialogClickrightFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvBg) {
    this.rootView = rootView;
    this.sdvBg = sdvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogClickrightFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the root element are ignored until the view gets
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogClickrightFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true, the root is added to parent, which
    // must then be non-null, before bind runs.
    View root = inflater.inflate(R.layout.course_dialog_clickright_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogClickrightFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Searched only among rootView's descendants, so bind must be given the layout root, not the
      // SimpleDraweeView itself.
      id = R.id.sdv_bg;
      SimpleDraweeView sdvBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvBg == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root.
      return new CourseDialogClickrightFeedbackBinding((ConstraintLayout) rootView, sdvBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
