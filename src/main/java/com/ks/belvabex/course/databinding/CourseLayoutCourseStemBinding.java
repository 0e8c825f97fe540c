/*
 * Binds the course_layout_course_stem layout, whose LinearLayout root holds a Lottie animation
 * view and a SimpleDraweeView. inflate builds the tree and delegates to bind. bind requires both
 * children and otherwise throws, naming the first one it could not find.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseLayoutCourseStemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivCourseStemVoiceAnim;

  @NonNull
  public final SimpleDraweeView sdvCourseStemVoiceDefault;

  private CourseLayoutCourseStemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivCourseStemVoiceAnim,
      @NonNull SimpleDraweeView sdvCourseStemVoiceDefault) {
    this.rootView = rootView;
    this.ivCourseStemVoiceAnim = ivCourseStemVoiceAnim;
    this.sdvCourseStemVoiceDefault = sdvCourseStemVoiceDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLayoutCourseStemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutCourseStemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; a true attachToParent then requires that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.course_layout_course_stem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutCourseStemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    // If ivCourseStemVoiceAnim is missing, the second lookup never runs, and the message names
    // ivCourseStemVoiceAnim.
    missingId: {
      id = R.id.ivCourseStemVoiceAnim;
      LottieAnimationView ivCourseStemVoiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseStemVoiceAnim == null) {
        break missingId;
      }

      id = R.id.sdvCourseStemVoiceDefault;
      SimpleDraweeView sdvCourseStemVoiceDefault = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseStemVoiceDefault == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other class.
      return new CourseLayoutCourseStemBinding((LinearLayout) rootView, ivCourseStemVoiceAnim,
          sdvCourseStemVoiceDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
