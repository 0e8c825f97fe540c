/*
 * Gives typed access to the views of the course_fragment_course_middle_picture_book_content
 * layout, whose root is a ConstraintLayout. Both inflate overloads create that view tree and hand
 * it to bind. bind looks up seven child views by ID in a fixed order and builds an instance only
 * when all of them are present. A missing ID ends in a NullPointerException that names it, so a
 * caller gets either a fully filled binding or none at all.
 * CourseFragmentCourseMiddleDalteNixRootBinding calls bind directly on an included view, without
 * inflate.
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
import com.ks.component.ui.view.HightLightTextView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CoordinateLayout;
import com.ks.belvabex.course.ui.view.GifFrescoPlayControlView;
import com.ks.belvabex.course.ui.view.GridVoiceView;

public final class CourseFragmentCourseMiddleDalteNixContentBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so a root that is not a ConstraintLayout throws
   * ClassCastException, and only after all seven lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifFrescoPlayControlView btPlay;

  @NonNull
  public final CoordinateLayout coordinateVoiceView;

  @NonNull
  public final GridVoiceView gridVoiceView;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final LottieAnimationView ivFlowTip;

  @NonNull
  public final HightLightTextView tvContent;

  @NonNull
  public final TextView tvIndicator;

  private CourseFragmentCourseMiddleDalteNixContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifFrescoPlayControlView btPlay, @NonNull CoordinateLayout coordinateVoiceView,
      @NonNull GridVoiceView gridVoiceView, @NonNull ImageView ivAuto,
      @NonNull LottieAnimationView ivFlowTip, @NonNull HightLightTextView tvContent,
      @NonNull TextView tvIndicator) {
    this.rootView = rootView;
    this.btPlay = btPlay;
    this.coordinateVoiceView = coordinateVoiceView;
    this.gridVoiceView = gridVoiceView;
    this.ivAuto = ivAuto;
    this.ivFlowTip = ivFlowTip;
    this.tvContent = tvContent;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout parameters
    // from it without attaching. Attaching happens below, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_picture_book_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID tried, so a break reports the first view not found. With bt_play
    // present and coordinateVoiceView absent, id is R.id.coordinateVoiceView when control leaves
    // the block.
    missingId: {
      id = R.id.bt_play;
      // findChildViewById searches below rootView and returns null when no view there has the ID.
      // A found view of another class throws ClassCastException on this assignment instead of
      // breaking out.
      GifFrescoPlayControlView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.coordinateVoiceView;
      CoordinateLayout coordinateVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (coordinateVoiceView == null) {
        break missingId;
      }

      id = R.id.gridVoiceView;
      GridVoiceView gridVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (gridVoiceView == null) {
        break missingId;
      }

      id = R.id.ivAuto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_flow_tip;
      LottieAnimationView ivFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HightLightTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      return new CourseFragmentCourseMiddleDalteNixContentBinding((ConstraintLayout) rootView,
          btPlay, coordinateVoiceView, gridVoiceView, ivAuto, ivFlowTip, tvContent, tvIndicator);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
