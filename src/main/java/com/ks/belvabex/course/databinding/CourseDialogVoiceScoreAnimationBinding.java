/*
 * Wraps the course_dialog_voice_score_animation layout, exposing its carbon LinearLayout root and
 * a single LottieAnimationView. inflate creates the views and passes the root to bind. bind finds
 * the animation view by id and throws a NullPointerException naming that id if it is absent.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ks.belvabex.course.R;

public final class CourseDialogVoiceScoreAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieViewCourseScoreAnimation;

  private CourseDialogVoiceScoreAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieViewCourseScoreAnimation) {
    this.rootView = rootView;
    this.lottieViewCourseScoreAnimation = lottieViewCourseScoreAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogVoiceScoreAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogVoiceScoreAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only shapes the root's layout params. Attaching is done by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_dialog_voice_score_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogVoiceScoreAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottieViewCourseScoreAnimation;
      LottieAnimationView lottieViewCourseScoreAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewCourseScoreAnimation == null) {
        break missingId;
      }

      // The root must be a carbon.widget.LinearLayout or a subclass, not a plain
      // android.widget.LinearLayout, or this cast throws ClassCastException.
      return new CourseDialogVoiceScoreAnimationBinding((LinearLayout) rootView,
          lottieViewCourseScoreAnimation);
    }
    // Reached only if the lookup returned null; getResourceName turns the int id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
