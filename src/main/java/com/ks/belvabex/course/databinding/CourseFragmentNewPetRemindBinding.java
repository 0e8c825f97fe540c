/*
 * Binds course_fragment_new_pet_remind, a ConstraintLayout holding a close image, a Lottie
 * animation view and two text views, to typed final fields. inflate builds the tree and delegates
 * to bind. bind looks up the four children in the order iv_close, iv_pet, tv_change, tv_no_change,
 * and throws naming the first one absent. The class only holds references; it sets no content or
 * listeners.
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

public final class CourseFragmentNewPetRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as LottieAnimationView, so animation calls need no cast.
   */
  @NonNull
  public final LottieAnimationView ivPet;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvNoChange;

  private CourseFragmentNewPetRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView ivPet, @NonNull TextView tvChange,
      @NonNull TextView tvNoChange) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPet = ivPet;
    this.tvChange = tvChange;
    this.tvNoChange = tvNoChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentNewPetRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentNewPetRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.course_fragment_new_pet_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentNewPetRemindBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Resource ids here are snake case while the fields are camel case; an error names the
      // resource, for example iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pet;
      LottieAnimationView ivPet = ViewBindings.findChildViewById(rootView, id);
      if (ivPet == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_no_change;
      TextView tvNoChange = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChange == null) {
        break missingId;
      }

      // The root is cast directly. A non-ConstraintLayout root throws ClassCastException rather
      // than the missing-view message.
      return new CourseFragmentNewPetRemindBinding((ConstraintLayout) rootView, ivClose, ivPet,
          tvChange, tvNoChange);
    }
    // Example: if tv_change is absent, iv_close and iv_pet are found, id becomes R.id.tv_change,
    // and the message ends with id/tv_change. tv_no_change is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
