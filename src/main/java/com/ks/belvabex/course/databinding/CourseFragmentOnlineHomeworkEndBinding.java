/*
 * Binds the online homework end layout, a ConstraintLayout holding a star image, a Lottie
 * animation view and a text view. The inflate overloads load
 * R.layout.course_fragment_online_homework_end and delegate to bind. bind looks up the three
 * required children in a fixed order and returns them in one holder, or throws naming the first
 * one that is absent.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ks.belvabex.course.R;

public final class CourseFragmentOnlineHomeworkEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCourseHomeWorkSettleStar;

  @NonNull
  public final LottieAnimationView lottieAnimationPetView;

  @NonNull
  public final TextView tvOnlineHomeworkEnd;

  private CourseFragmentOnlineHomeworkEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCourseHomeWorkSettleStar,
      @NonNull LottieAnimationView lottieAnimationPetView, @NonNull TextView tvOnlineHomeworkEnd) {
    this.rootView = rootView;
    this.ivCourseHomeWorkSettleStar = ivCourseHomeWorkSettleStar;
    this.lottieAnimationPetView = lottieAnimationPetView;
    this.tvOnlineHomeworkEnd = tvOnlineHomeworkEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentOnlineHomeworkEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentOnlineHomeworkEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; it must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.course_fragment_online_homework_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentOnlineHomeworkEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order star, animation, text; if the star and the text are both absent,
    // only ivCourseHomeWorkSettleStar is reported.
    missingId: {
      id = R.id.ivCourseHomeWorkSettleStar;
      ImageView ivCourseHomeWorkSettleStar = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseHomeWorkSettleStar == null) {
        break missingId;
      }

      id = R.id.lottieAnimationPetView;
      LottieAnimationView lottieAnimationPetView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationPetView == null) {
        break missingId;
      }

      id = R.id.tvOnlineHomeworkEnd;
      TextView tvOnlineHomeworkEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineHomeworkEnd == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after all children were found.
      return new CourseFragmentOnlineHomeworkEndBinding((ConstraintLayout) rootView,
          ivCourseHomeWorkSettleStar, lottieAnimationPetView, tvOnlineHomeworkEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
