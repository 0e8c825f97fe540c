/*
 * Binds the course_fragment_course_follow_read_title_pic layout to typed references for its two
 * frame containers, LottieAnimationView, SimpleDraweeView and CourseFollowReadOptionView. The
 * inflate overloads produce the view tree, and bind resolves each ID in field order. The
 * constructor runs only after every lookup succeeds. An absent view stops the process with a
 * NullPointerException naming that ID, so no partly filled binding is ever returned.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.audioquestion.CourseFollowReadOptionView;

public final class CourseFragmentCourseFollowReadTitlePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCourseFollowReadPicIcon;

  /**
   * Written fully qualified because the imported FrameLayout is android.widget.FrameLayout; these
   * are different types. The view under this ID must be a carbon FrameLayout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final carbon.widget.FrameLayout flCourseFollowReadStemVoiceAnim;

  @NonNull
  public final LottieAnimationView ivCourseFollowReadStemVoiceAnim;

  @NonNull
  public final SimpleDraweeView sdvCourseFollowReadIcon;

  @NonNull
  public final CourseFollowReadOptionView viewFollowReadOptionView;

  private CourseFragmentCourseFollowReadTitlePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCourseFollowReadPicIcon,
      @NonNull carbon.widget.FrameLayout flCourseFollowReadStemVoiceAnim,
      @NonNull LottieAnimationView ivCourseFollowReadStemVoiceAnim,
      @NonNull SimpleDraweeView sdvCourseFollowReadIcon,
      @NonNull CourseFollowReadOptionView viewFollowReadOptionView) {
    this.rootView = rootView;
    this.flCourseFollowReadPicIcon = flCourseFollowReadPicIcon;
    this.flCourseFollowReadStemVoiceAnim = flCourseFollowReadStemVoiceAnim;
    this.ivCourseFollowReadStemVoiceAnim = ivCourseFollowReadStemVoiceAnim;
    this.sdvCourseFollowReadIcon = sdvCourseFollowReadIcon;
    this.viewFollowReadOptionView = viewFollowReadOptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseFollowReadTitlePicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseFollowReadTitlePicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is what bind receives. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.course_fragment_course_follow_read_title_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseFollowReadTitlePicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup so that a break leaves id pointing at the
      // first view not found.
      id = R.id.flCourseFollowReadPicIcon;
      FrameLayout flCourseFollowReadPicIcon = ViewBindings.findChildViewById(rootView, id);
      if (flCourseFollowReadPicIcon == null) {
        break missingId;
      }

      id = R.id.flCourseFollowReadStemVoiceAnim;
      // findChildViewById infers its type from this declaration, so the carbon type here is what
      // the layout must contain.
      carbon.widget.FrameLayout flCourseFollowReadStemVoiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (flCourseFollowReadStemVoiceAnim == null) {
        break missingId;
      }

      id = R.id.ivCourseFollowReadStemVoiceAnim;
      LottieAnimationView ivCourseFollowReadStemVoiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseFollowReadStemVoiceAnim == null) {
        break missingId;
      }

      id = R.id.sdvCourseFollowReadIcon;
      SimpleDraweeView sdvCourseFollowReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseFollowReadIcon == null) {
        break missingId;
      }

      id = R.id.viewFollowReadOptionView;
      CourseFollowReadOptionView viewFollowReadOptionView = ViewBindings.findChildViewById(rootView, id);
      if (viewFollowReadOptionView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. rootView must be a ConstraintLayout for the
      // cast to succeed.
      return new CourseFragmentCourseFollowReadTitlePicBinding((ConstraintLayout) rootView,
          flCourseFollowReadPicIcon, flCourseFollowReadStemVoiceAnim, ivCourseFollowReadStemVoiceAnim,
          sdvCourseFollowReadIcon, viewFollowReadOptionView);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
