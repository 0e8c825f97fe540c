/*
 * Binds the course_header_course_detail layout: a ConstraintLayout root holding an image, a tag
 * group, two text views and an included work-tip layout. inflate builds the layout and calls bind.
 * bind looks up each required child by id, wraps the included layout in its own
 * CoursePpwindowWorkTipBinding, and only then constructs the binding. The root is stored twice, as
 * rootView and as viewCourseDetailHeader.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.irregular.IrregularLayout;
import com.ks.belvabex.course.R;

public final class CourseHeaderCourseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; it is built by passing the view found under the
   * llCourseHeaderHomeworkTip id to CoursePpwindowWorkTipBinding.bind.
   */
  @NonNull
  public final CoursePpwindowWorkTipBinding llCourseHeaderHomeworkTip;

  @NonNull
  public final SimpleDraweeView sdvCourseDetailHeader;

  @NonNull
  public final IrregularLayout tagGroupCourseDetailHeader;

  @NonNull
  public final TextView tvCourseDetailHeaderLessonName;

  @NonNull
  public final TextView tvCourseDetailHeaderLessonsNo;

  /**
   * Same object as rootView; bind fills it by casting rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout viewCourseDetailHeader;

  private CourseHeaderCourseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoursePpwindowWorkTipBinding llCourseHeaderHomeworkTip,
      @NonNull SimpleDraweeView sdvCourseDetailHeader,
      @NonNull IrregularLayout tagGroupCourseDetailHeader,
      @NonNull TextView tvCourseDetailHeaderLessonName,
      @NonNull TextView tvCourseDetailHeaderLessonsNo,
      @NonNull ConstraintLayout viewCourseDetailHeader) {
    this.rootView = rootView;
    this.llCourseHeaderHomeworkTip = llCourseHeaderHomeworkTip;
    this.sdvCourseDetailHeader = sdvCourseDetailHeader;
    this.tagGroupCourseDetailHeader = tagGroupCourseDetailHeader;
    this.tvCourseDetailHeaderLessonName = tvCourseDetailHeaderLessonName;
    this.tvCourseDetailHeaderLessonsNo = tvCourseDetailHeaderLessonsNo;
    this.viewCourseDetailHeader = viewCourseDetailHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseHeaderCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseHeaderCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.course_header_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseHeaderCourseDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.llCourseHeaderHomeworkTip;
      // Looked up as a plain View, because only the nested binding's bind needs it.
      View llCourseHeaderHomeworkTip = ViewBindings.findChildViewById(rootView, id);
      if (llCourseHeaderHomeworkTip == null) {
        break missingId;
      }
      // Called before the remaining lookups, so anything it throws surfaces before
      // sdvCourseDetailHeader is checked.
      CoursePpwindowWorkTipBinding binding_llCourseHeaderHomeworkTip = CoursePpwindowWorkTipBinding.bind(llCourseHeaderHomeworkTip);

      id = R.id.sdvCourseDetailHeader;
      SimpleDraweeView sdvCourseDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseDetailHeader == null) {
        break missingId;
      }

      id = R.id.tagGroupCourseDetailHeader;
      IrregularLayout tagGroupCourseDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupCourseDetailHeader == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailHeaderLessonName;
      TextView tvCourseDetailHeaderLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailHeaderLessonName == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailHeaderLessonsNo;
      TextView tvCourseDetailHeaderLessonsNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailHeaderLessonsNo == null) {
        break missingId;
      }

      // The root cast comes only after every lookup succeeded, so a missing child is reported
      // before a wrong root type would be.
      ConstraintLayout viewCourseDetailHeader = (ConstraintLayout) rootView;

      return new CourseHeaderCourseDetailBinding((ConstraintLayout) rootView,
          binding_llCourseHeaderHomeworkTip, sdvCourseDetailHeader, tagGroupCourseDetailHeader,
          tvCourseDetailHeaderLessonName, tvCourseDetailHeaderLessonsNo, viewCourseDetailHeader);
    }
    // For example, a missing tvCourseDetailHeaderLessonsNo yields a message ending in
    // :id/tvCourseDetailHeaderLessonsNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
