/*
 * Binds the `course_move_lottie_view` tree, a `LinearLayout` root holding a `LottieAnimationView`.
 * `inflate` builds the tree and passes it to `bind`, which requires the `lottieView` id before
 * constructing the binding.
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
import com.ks.belvabex.course.R;

public final class CourseMoveLottieViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Alias for the root: `bind` sets it from the same cast `rootView`, so `rootBg` and `getRoot()`
   * are one object.
   */
  @NonNull
  public final LinearLayout rootBg;

  private CourseMoveLottieViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull LinearLayout rootBg) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.rootBg = rootBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseMoveLottieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseMoveLottieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_move_lottie_view, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseMoveLottieViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing `lottieView` is reported before a wrong root
      // type could raise `ClassCastException`.
      LinearLayout rootBg = (LinearLayout) rootView;

      return new CourseMoveLottieViewBinding((LinearLayout) rootView, lottieView, rootBg);
    }
    // `id` can only be `R.id.lottieView` here, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
