/*
 * Binds the course_fragment_course_middle_multi_pictures layout to four typed child views and its
 * ConstraintLayout root. A caller gets an instance either by inflating through one of the inflate
 * overloads or by passing an existing view to bind; both paths share the same lookup code. bind
 * resolves the four ids one after another and throws a NullPointerException for the first that has
 * no matching view, so a returned binding always has every field set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemView;

public final class CourseFragmentCourseMiddleMultiPicturesBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which gives callers the view to add to a hierarchy
   * or return from a fragment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView courseMutiPictureFlowTip;

  @NonNull
  public final SimpleDraweeView imgCourseMutiPictureVoiceBg;

  @NonNull
  public final CourseStemView imgCourseMutiPictureVoicePlay;

  @NonNull
  public final TextView txtCourseMutiPicturePageIndex;

  /**
   * Only bind calls this, and only after every child lookup has returned non-null.
   */
  private CourseFragmentCourseMiddleMultiPicturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView courseMutiPictureFlowTip,
      @NonNull SimpleDraweeView imgCourseMutiPictureVoiceBg,
      @NonNull CourseStemView imgCourseMutiPictureVoicePlay,
      @NonNull TextView txtCourseMutiPicturePageIndex) {
    this.rootView = rootView;
    this.courseMutiPictureFlowTip = courseMutiPictureFlowTip;
    this.imgCourseMutiPictureVoiceBg = imgCourseMutiPictureVoiceBg;
    this.imgCourseMutiPictureVoicePlay = imgCourseMutiPictureVoicePlay;
    this.txtCourseMutiPicturePageIndex = txtCourseMutiPicturePageIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleMultiPicturesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleMultiPicturesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is this layout's root, not parent,
    // which bind relies on when it casts it.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_multi_pictures, parent, false);
    // Attachment is done by hand here; with attachToParent true, parent must not be null since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleMultiPicturesBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a check breaks out of this block it still
    // holds the id that failed; for example, a missing img_course_muti_picture_voice_play stops
    // the search before txt_course_muti_picture_page_index.
    missingId: {
      id = R.id.course_muti_picture_flow_tip;
      // findChildViewById searches below rootView and yields null instead of throwing when no
      // descendant has the id.
      LottieAnimationView courseMutiPictureFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (courseMutiPictureFlowTip == null) {
        break missingId;
      }

      id = R.id.img_course_muti_picture_voice_bg;
      SimpleDraweeView imgCourseMutiPictureVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (imgCourseMutiPictureVoiceBg == null) {
        break missingId;
      }

      id = R.id.img_course_muti_picture_voice_play;
      CourseStemView imgCourseMutiPictureVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (imgCourseMutiPictureVoicePlay == null) {
        break missingId;
      }

      id = R.id.txt_course_muti_picture_page_index;
      TextView txtCourseMutiPicturePageIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseMutiPicturePageIndex == null) {
        break missingId;
      }

      // Reached only after all four views were found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new CourseFragmentCourseMiddleMultiPicturesBinding((ConstraintLayout) rootView,
          courseMutiPictureFlowTip, imgCourseMutiPictureVoiceBg, imgCourseMutiPictureVoicePlay,
          txtCourseMutiPicturePageIndex);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
