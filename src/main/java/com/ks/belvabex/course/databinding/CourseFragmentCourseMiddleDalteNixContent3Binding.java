/*
 * Binds a view tree inflated from the course_fragment_course_middle_picture_book_content_3 layout
 * to eight typed public fields and a private ConstraintLayout root. Both inflate overloads end in
 * bind, and a caller may also pass an already inflated view straight to bind. bind looks up each
 * required child by id in a fixed order and builds the instance only when every lookup succeeds,
 * so a constructed binding never holds a null view. A missing child ends in a NullPointerException
 * that names that child's id resource.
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
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.GifFrescoPlayControlView;
import com.ks.belvabex.course.ui.view.GridVoiceView;

public final class CourseFragmentCourseMiddleDalteNixContent3Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is set from a cast in bind, so the inflated
   * root must itself be a ConstraintLayout.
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
  public final CourseStemView iv3Play;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final LottieAnimationView ivFlowTip;

  @NonNull
  public final HightLightTextView tvContent;

  @NonNull
  public final TextView tvIndicator;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private CourseFragmentCourseMiddleDalteNixContent3Binding(@NonNull ConstraintLayout rootView,
      @NonNull GifFrescoPlayControlView btPlay, @NonNull CoordinateLayout coordinateVoiceView,
      @NonNull GridVoiceView gridVoiceView, @NonNull CourseStemView iv3Play,
      @NonNull ImageView ivAuto, @NonNull LottieAnimationView ivFlowTip,
      @NonNull HightLightTextView tvContent, @NonNull TextView tvIndicator) {
    this.rootView = rootView;
    this.btPlay = btPlay;
    this.coordinateVoiceView = coordinateVoiceView;
    this.gridVoiceView = gridVoiceView;
    this.iv3Play = iv3Play;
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
  public static CourseFragmentCourseMiddleDalteNixContent3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixContent3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with attachToParent false, so parent can supply layout params
    // while this call still returns the layout's own root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_picture_book_content_3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixContent3Binding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the rest; for example, if
    // bt_play is found but coordinateVoiceView is not, gridVoiceView and every later id are never
    // searched, and the message names coordinateVoiceView.
    missingId: {
      id = R.id.bt_play;
      // findChildViewById searches the views below rootView at any depth but not rootView itself,
      // and returns null rather than throwing when nothing matches.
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

      id = R.id.iv3_play;
      CourseStemView iv3Play = ViewBindings.findChildViewById(rootView, id);
      if (iv3Play == null) {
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

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CourseFragmentCourseMiddleDalteNixContent3Binding((ConstraintLayout) rootView,
          btPlay, coordinateVoiceView, gridVoiceView, iv3Play, ivAuto, ivFlowTip, tvContent,
          tvIndicator);
    }
    // getResourceName turns the failed id into its full package:type/entry name, for example one
    // ending in id/tv_indicator when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
