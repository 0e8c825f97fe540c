/*
 * Binds the course_fragment_current_pet layout, exposing a Lottie animation view for the pet and a
 * carbon TextView with the skip id. inflate creates the layout and passes its root to bind. bind
 * finds the two children in order and builds the binding, or throws naming the first one not
 * found. The root doubles as petContainer.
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

import carbon.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ks.belvabex.course.R;

public final class CourseFragmentCurrentPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivPet;

  /**
   * Same object as rootView, so changing its visibility or children through this field changes the
   * root.
   */
  @NonNull
  public final ConstraintLayout petContainer;

  @NonNull
  public final TextView tvCourseDialogSkip;

  private CourseFragmentCurrentPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivPet, @NonNull ConstraintLayout petContainer,
      @NonNull TextView tvCourseDialogSkip) {
    this.rootView = rootView;
    this.ivPet = ivPet;
    this.petContainer = petContainer;
    this.tvCourseDialogSkip = tvCourseDialogSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCurrentPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCurrentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts to ConstraintLayout. The
    // optional addView after it needs a non-null parent.
    View root = inflater.inflate(R.layout.course_fragment_current_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCurrentPetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id iv_pet maps to the field ivPet; the view with this id must be a
      // LottieAnimationView.
      id = R.id.iv_pet;
      LottieAnimationView ivPet = ViewBindings.findChildViewById(rootView, id);
      if (ivPet == null) {
        break missingId;
      }

      // Taken from the root by cast, so no lookup or null check is needed for this field.
      ConstraintLayout petContainer = (ConstraintLayout) rootView;

      id = R.id.tvCourseDialogSkip;
      TextView tvCourseDialogSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogSkip == null) {
        break missingId;
      }

      return new CourseFragmentCurrentPetBinding((ConstraintLayout) rootView, ivPet, petContainer,
          tvCourseDialogSkip);
    }
    // Worked example: with iv_pet present but tvCourseDialogSkip absent, id is
    // R.id.tvCourseDialogSkip and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
