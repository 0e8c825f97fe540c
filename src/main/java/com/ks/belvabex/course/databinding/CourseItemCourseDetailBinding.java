/*
 * Binds the views of the course_item_course_detail layout to typed fields, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind resolves each of the nine child ids in a fixed order and builds the immutable holder
 * only when all of them are found. A missing child ends in a NullPointerException that names its
 * id, so a layout that no longer matches fails at bind time rather than at first use.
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

import carbon.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.LessonsProgressView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseVerticalLine;

/**
 * The constructor is private, so every instance comes from bind, and each public field holds a
 * view that was found under the root.
 */
public final class CourseItemCourseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCourseLeftLineState;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final CourseVerticalLine lineCourseDetail1;

  @NonNull
  public final CourseVerticalLine lineCourseDetail2;

  @NonNull
  public final LinearLayout llCourseDetailLeftLine;

  @NonNull
  public final LessonsProgressView lpvCourseDetail;

  /**
   * This is the carbon RelativeLayout, not the platform class, so the element under this id must
   * be that class or a subclass of it.
   */
  @NonNull
  public final RelativeLayout rlCourseDetailItemRoot;

  @NonNull
  public final SimpleDraweeView sdvCourseDetailIcon;

  @NonNull
  public final TextView tvCourseDetailUnitName;

  private CourseItemCourseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCourseLeftLineState, @NonNull ImageView ivRightIcon,
      @NonNull CourseVerticalLine lineCourseDetail1, @NonNull CourseVerticalLine lineCourseDetail2,
      @NonNull LinearLayout llCourseDetailLeftLine, @NonNull LessonsProgressView lpvCourseDetail,
      @NonNull RelativeLayout rlCourseDetailItemRoot,
      @NonNull SimpleDraweeView sdvCourseDetailIcon, @NonNull TextView tvCourseDetailUnitName) {
    this.rootView = rootView;
    this.ivCourseLeftLineState = ivCourseLeftLineState;
    this.ivRightIcon = ivRightIcon;
    this.lineCourseDetail1 = lineCourseDetail1;
    this.lineCourseDetail2 = lineCourseDetail2;
    this.llCourseDetailLeftLine = llCourseDetailLeftLine;
    this.lpvCourseDetail = lpvCourseDetail;
    this.rlCourseDetailItemRoot = rlCourseDetailItemRoot;
    this.sdvCourseDetailIcon = sdvCourseDetailIcon;
    this.tvCourseDetailUnitName = tvCourseDetailUnitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are not turned into layout
   * params.
   */
  @NonNull
  public static CourseItemCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit
    // parent's type. It also makes the call return the inflated root rather than parent, which
    // bind needs. Attaching, when asked for, is done separately on the next lines.
    View root = inflater.inflate(R.layout.course_item_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemCourseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // The checks run in this order, so when several children are missing only the first one is
      // reported.
      id = R.id.ivCourseLeftLineState;
      // The generic lookup casts to the declared type at this assignment. A view of another class
      // under this id therefore throws ClassCastException instead of reaching the missing-id
      // report.
      ImageView ivCourseLeftLineState = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseLeftLineState == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.lineCourseDetail1;
      CourseVerticalLine lineCourseDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (lineCourseDetail1 == null) {
        break missingId;
      }

      id = R.id.lineCourseDetail2;
      CourseVerticalLine lineCourseDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (lineCourseDetail2 == null) {
        break missingId;
      }

      id = R.id.llCourseDetailLeftLine;
      LinearLayout llCourseDetailLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (llCourseDetailLeftLine == null) {
        break missingId;
      }

      id = R.id.lpvCourseDetail;
      LessonsProgressView lpvCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (lpvCourseDetail == null) {
        break missingId;
      }

      id = R.id.rlCourseDetailItemRoot;
      RelativeLayout rlCourseDetailItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlCourseDetailItemRoot == null) {
        break missingId;
      }

      id = R.id.sdvCourseDetailIcon;
      SimpleDraweeView sdvCourseDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseDetailIcon == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailUnitName;
      TextView tvCourseDetailUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailUnitName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new CourseItemCourseDetailBinding((ConstraintLayout) rootView, ivCourseLeftLineState,
          ivRightIcon, lineCourseDetail1, lineCourseDetail2, llCourseDetailLeftLine, lpvCourseDetail,
          rlCourseDetailItemRoot, sdvCourseDetailIcon, tvCourseDetailUnitName);
    }
    // Turns the numeric id into its full resource name. For example, if lpvCourseDetail is absent,
    // id still holds R.id.lpvCourseDetail and the message ends with a name of the form
    // package:id/lpvCourseDetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
