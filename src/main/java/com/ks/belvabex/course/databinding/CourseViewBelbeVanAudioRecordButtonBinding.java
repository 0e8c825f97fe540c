/*
 * Binds the record-button layout to typed fields. Either inflate overload loads
 * course_view_follow_sing_audio_record_button and hands its root to bind. bind finds four required
 * child views by id and stores them, with the root, in a holder whose fields are all final. bind
 * throws as soon as one child is missing, so a returned binding never holds a null view. Callers
 * read the public fields directly and use getRoot to place the button in a hierarchy.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ks.component.ui.view.RoundLinearLayout;
import com.ks.belvabex.course.R;
import com.ks.zaltevel.view.CustomCircleProgressbar;

public final class CourseViewBelbeVanAudioRecordButtonBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLinearLayout flProgressBgColor;

  @NonNull
  public final LottieAnimationView ivFollowReadRecordButtonAnimation;

  @NonNull
  public final LottieAnimationView ivFollowReadRecordButtonFingerAnimation;

  @NonNull
  public final CustomCircleProgressbar progressBelbeVanRecord;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected every null
   * argument.
   */
  private CourseViewBelbeVanAudioRecordButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout flProgressBgColor,
      @NonNull LottieAnimationView ivFollowReadRecordButtonAnimation,
      @NonNull LottieAnimationView ivFollowReadRecordButtonFingerAnimation,
      @NonNull CustomCircleProgressbar progressBelbeVanRecord) {
    this.rootView = rootView;
    this.flProgressBgColor = flProgressBgColor;
    this.ivFollowReadRecordButtonAnimation = ivFollowReadRecordButtonAnimation;
    this.ivFollowReadRecordButtonFingerAnimation = ivFollowReadRecordButtonFingerAnimation;
    this.progressBelbeVanRecord = progressBelbeVanRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseViewBelbeVanAudioRecordButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseViewBelbeVanAudioRecordButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. Attaching separately below means bind always gets the layout root rather than the
    // parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.course_view_follow_sing_audio_record_button, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseViewBelbeVanAudioRecordButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and the first null breaks out with id still naming
    // that view. For example, a missing ivFollowReadRecordButtonFingerAnimation stops the search
    // before progressBelbeVanRecord is looked up, and that finger-animation id is the one
    // reported.
    missingId: {
      id = R.id.flProgressBgColor;
      RoundLinearLayout flProgressBgColor = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBgColor == null) {
        break missingId;
      }

      id = R.id.ivFollowReadRecordButtonAnimation;
      LottieAnimationView ivFollowReadRecordButtonAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowReadRecordButtonAnimation == null) {
        break missingId;
      }

      id = R.id.ivFollowReadRecordButtonFingerAnimation;
      LottieAnimationView ivFollowReadRecordButtonFingerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowReadRecordButtonFingerAnimation == null) {
        break missingId;
      }

      id = R.id.progressBelbeVanRecord;
      CustomCircleProgressbar progressBelbeVanRecord = ViewBindings.findChildViewById(rootView, id);
      if (progressBelbeVanRecord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CourseViewBelbeVanAudioRecordButtonBinding((ConstraintLayout) rootView,
          flProgressBgColor, ivFollowReadRecordButtonAnimation,
          ivFollowReadRecordButtonFingerAnimation, progressBelbeVanRecord);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
