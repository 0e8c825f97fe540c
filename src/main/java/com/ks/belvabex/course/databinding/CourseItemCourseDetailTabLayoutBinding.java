/*
 * Binds the course_item_course_detail_tab_layout layout, a ConstraintLayout root holding three
 * parallel groups of views whose names end in Homework, Study and TeacherComment, plus a divider
 * and two CourseTaskManifestLine views. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves fifteen child ids in a fixed order and takes the root itself as a
 * sixteenth field. It constructs the holder only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseTaskManifestLine;

/**
 * The constructor is private, so every instance comes from bind, and all sixteen public fields are
 * non-null.
 */
public final class CourseItemCourseDetailTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCourseHomework;

  @NonNull
  public final ImageView ivCourseStudy;

  @NonNull
  public final ImageView ivCourseTeacherComment;

  /**
   * Refers to the same object as getRoot(). bind takes it straight from the root instead of
   * searching the children for it.
   */
  @NonNull
  public final ConstraintLayout layoutCourseDetailTab;

  /**
   * llCourseHomework and llCourseStudy are ConstraintLayouts, while llCourseTeacherComment is a
   * LinearLayout. Each field's type must match the layout element under that id, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llCourseHomework;

  @NonNull
  public final ConstraintLayout llCourseStudy;

  @NonNull
  public final LinearLayout llCourseTeacherComment;

  @NonNull
  public final LinearLayout tabCourseHomework;

  @NonNull
  public final LinearLayout tabCourseStudy;

  @NonNull
  public final LinearLayout tabCourseTeacherComment;

  @NonNull
  public final TextView tvCourseHomework;

  @NonNull
  public final TextView tvCourseStudy;

  @NonNull
  public final TextView tvCourseTeacherComment;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewCourseDetailTabDivider;

  @NonNull
  public final CourseTaskManifestLine viewCourseDetailTabLine1;

  @NonNull
  public final CourseTaskManifestLine viewCourseDetailTabLine2;

  private CourseItemCourseDetailTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCourseHomework, @NonNull ImageView ivCourseStudy,
      @NonNull ImageView ivCourseTeacherComment,
      @NonNull ConstraintLayout layoutCourseDetailTab,
      @NonNull ConstraintLayout llCourseHomework, @NonNull ConstraintLayout llCourseStudy,
      @NonNull LinearLayout llCourseTeacherComment, @NonNull LinearLayout tabCourseHomework,
      @NonNull LinearLayout tabCourseStudy, @NonNull LinearLayout tabCourseTeacherComment,
      @NonNull TextView tvCourseHomework, @NonNull TextView tvCourseStudy,
      @NonNull TextView tvCourseTeacherComment, @NonNull View viewCourseDetailTabDivider,
      @NonNull CourseTaskManifestLine viewCourseDetailTabLine1,
      @NonNull CourseTaskManifestLine viewCourseDetailTabLine2) {
    this.rootView = rootView;
    this.ivCourseHomework = ivCourseHomework;
    this.ivCourseStudy = ivCourseStudy;
    this.ivCourseTeacherComment = ivCourseTeacherComment;
    this.layoutCourseDetailTab = layoutCourseDetailTab;
    this.llCourseHomework = llCourseHomework;
    this.llCourseStudy = llCourseStudy;
    this.llCourseTeacherComment = llCourseTeacherComment;
    this.tabCourseHomework = tabCourseHomework;
    this.tabCourseStudy = tabCourseStudy;
    this.tabCourseTeacherComment = tabCourseTeacherComment;
    this.tvCourseHomework = tvCourseHomework;
    this.tvCourseStudy = tvCourseStudy;
    this.tvCourseTeacherComment = tvCourseTeacherComment;
    this.viewCourseDetailTabDivider = viewCourseDetailTabDivider;
    this.viewCourseDetailTabLine1 = viewCourseDetailTabLine1;
    this.viewCourseDetailTabLine2 = viewCourseDetailTabLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemCourseDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from XML are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemCourseDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than parent, while
    // parent still supplies fitting layout params. The view is added by hand afterwards only if
    // requested.
    View root = inflater.inflate(R.layout.course_item_course_detail_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemCourseDetailTabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so a break leaves it holding the id that failed. The
      // lookups run in this order, which decides the reported id when several are missing.
      id = R.id.ivCourseHomework;
      ImageView ivCourseHomework = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseHomework == null) {
        break missingId;
      }

      id = R.id.ivCourseStudy;
      ImageView ivCourseStudy = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseStudy == null) {
        break missingId;
      }

      id = R.id.ivCourseTeacherComment;
      ImageView ivCourseTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseTeacherComment == null) {
        break missingId;
      }

      // No lookup or null check happens here: the root is used as it is, so this field can never
      // be the one reported missing. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutCourseDetailTab = (ConstraintLayout) rootView;

      id = R.id.llCourseHomework;
      ConstraintLayout llCourseHomework = ViewBindings.findChildViewById(rootView, id);
      if (llCourseHomework == null) {
        break missingId;
      }

      id = R.id.llCourseStudy;
      ConstraintLayout llCourseStudy = ViewBindings.findChildViewById(rootView, id);
      if (llCourseStudy == null) {
        break missingId;
      }

      id = R.id.llCourseTeacherComment;
      LinearLayout llCourseTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTeacherComment == null) {
        break missingId;
      }

      id = R.id.tabCourseHomework;
      LinearLayout tabCourseHomework = ViewBindings.findChildViewById(rootView, id);
      if (tabCourseHomework == null) {
        break missingId;
      }

      id = R.id.tabCourseStudy;
      LinearLayout tabCourseStudy = ViewBindings.findChildViewById(rootView, id);
      if (tabCourseStudy == null) {
        break missingId;
      }

      id = R.id.tabCourseTeacherComment;
      LinearLayout tabCourseTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (tabCourseTeacherComment == null) {
        break missingId;
      }

      id = R.id.tvCourseHomework;
      TextView tvCourseHomework = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseHomework == null) {
        break missingId;
      }

      id = R.id.tvCourseStudy;
      TextView tvCourseStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStudy == null) {
        break missingId;
      }

      id = R.id.tvCourseTeacherComment;
      TextView tvCourseTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTeacherComment == null) {
        break missingId;
      }

      id = R.id.viewCourseDetailTabDivider;
      View viewCourseDetailTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCourseDetailTabDivider == null) {
        break missingId;
      }

      id = R.id.viewCourseDetailTabLine1;
      // The generic lookup casts to CourseTaskManifestLine at this assignment. A different view
      // class under this id therefore throws ClassCastException rather than breaking out to the
      // report.
      CourseTaskManifestLine viewCourseDetailTabLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCourseDetailTabLine1 == null) {
        break missingId;
      }

      id = R.id.viewCourseDetailTabLine2;
      CourseTaskManifestLine viewCourseDetailTabLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCourseDetailTabLine2 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views.
      return new CourseItemCourseDetailTabLayoutBinding((ConstraintLayout) rootView,
          ivCourseHomework, ivCourseStudy, ivCourseTeacherComment, layoutCourseDetailTab,
          llCourseHomework, llCourseStudy, llCourseTeacherComment, tabCourseHomework, tabCourseStudy,
          tabCourseTeacherComment, tvCourseHomework, tvCourseStudy, tvCourseTeacherComment,
          viewCourseDetailTabDivider, viewCourseDetailTabLine1, viewCourseDetailTabLine2);
    }
    // Maps the failing id to its full resource name. For instance, if viewCourseDetailTabLine2 is
    // absent, the fourteen earlier lookups have already succeeded, id holds
    // R.id.viewCourseDetailTabLine2, and the message ends with a name of the form
    // package:id/viewCourseDetailTabLine2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
