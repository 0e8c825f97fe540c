/*
 * Binds the course_dialog_course_middle_picture_book layout, a RelativeLayout root with four
 * required descendants, including a CourseStemVideoView from this module's ui.view package.
 * inflate builds the tree and passes its root to bind. bind looks up each id in field order and
 * either returns a binding holding all four or throws a NullPointerException naming the first
 * absent id. The layout resource name does not follow the class name, so look up the layout by the
 * name used in inflate.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemVideoView;

public final class CourseDialogCourseMiddleDalteNixBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout; any other root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flDalteNixDialog;

  @NonNull
  public final SimpleDraweeView sdvDalteNixDialog;

  /**
   * Only ImageView is required here, so the layout element may be any ImageView subclass, a
   * SimpleDraweeView included.
   */
  @NonNull
  public final ImageView sdvDalteNixDialogClose;

  @NonNull
  public final CourseStemVideoView videoPlayerDalteNixDialog;

  private CourseDialogCourseMiddleDalteNixBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flDalteNixDialog, @NonNull SimpleDraweeView sdvDalteNixDialog,
      @NonNull ImageView sdvDalteNixDialogClose,
      @NonNull CourseStemVideoView videoPlayerDalteNixDialog) {
    this.rootView = rootView;
    this.flDalteNixDialog = flDalteNixDialog;
    this.sdvDalteNixDialog = sdvDalteNixDialog;
    this.sdvDalteNixDialogClose = sdvDalteNixDialogClose;
    this.videoPlayerDalteNixDialog = videoPlayerDalteNixDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogCourseMiddleDalteNixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogCourseMiddleDalteNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached whatever attachToParent says; parent, if given, still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.course_dialog_course_middle_picture_book, parent, false);
    // Needs a non-null parent when true; the view is added before bind, so it is already in the
    // hierarchy when its views are looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogCourseMiddleDalteNixBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.flDalteNixDialog;
      FrameLayout flDalteNixDialog = ViewBindings.findChildViewById(rootView, id);
      if (flDalteNixDialog == null) {
        break missingId;
      }

      id = R.id.sdvDalteNixDialog;
      SimpleDraweeView sdvDalteNixDialog = ViewBindings.findChildViewById(rootView, id);
      if (sdvDalteNixDialog == null) {
        break missingId;
      }

      id = R.id.sdvDalteNixDialogClose;
      ImageView sdvDalteNixDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (sdvDalteNixDialogClose == null) {
        break missingId;
      }

      // Checked last, so when several views are absent the message names an earlier one, e.g.
      // flDalteNixDialog if both it and this video view are absent.
      id = R.id.videoPlayerDalteNixDialog;
      CourseStemVideoView videoPlayerDalteNixDialog = ViewBindings.findChildViewById(rootView,
          id);
      if (videoPlayerDalteNixDialog == null) {
        break missingId;
      }

      return new CourseDialogCourseMiddleDalteNixBinding((RelativeLayout) rootView,
          flDalteNixDialog, sdvDalteNixDialog, sdvDalteNixDialogClose,
          videoPlayerDalteNixDialog);
    }
    // id still holds the first absent view's id, from which getResourceName builds the
    // package:id/name string in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
