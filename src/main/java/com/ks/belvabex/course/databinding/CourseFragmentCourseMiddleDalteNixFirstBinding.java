/*
 * Gives typed access to the views of the course_fragment_course_middle_picture_book_first layout,
 * whose root is a RelativeLayout. inflate creates that tree and passes it to bind. bind looks up
 * seven children by ID and builds the binding only when each is found; otherwise it throws a
 * NullPointerException carrying the missing ID's name. Unlike the content bindings of this
 * package, it holds a CardView, two SimpleDraweeView images and a VoiceTagView.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.VoiceTagView;

public final class CourseFragmentCourseMiddleDalteNixFirstBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind by a RelativeLayout cast, so another root type throws
   * ClassCastException once all lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardBg;

  @NonNull
  public final LottieAnimationView ivFlowTip;

  @NonNull
  public final ImageView ivMask;

  /**
   * sdvBg and svgKaibao share the SimpleDraweeView type, so bind tells them apart by ID alone.
   */
  @NonNull
  public final SimpleDraweeView sdvBg;

  @NonNull
  public final SimpleDraweeView svgKaibao;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final VoiceTagView tvVoiceTagView;

  private CourseFragmentCourseMiddleDalteNixFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardBg, @NonNull LottieAnimationView ivFlowTip, @NonNull ImageView ivMask,
      @NonNull SimpleDraweeView sdvBg, @NonNull SimpleDraweeView svgKaibao,
      @NonNull TextView tvName, @NonNull VoiceTagView tvVoiceTagView) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.ivFlowTip = ivFlowTip;
    this.ivMask = ivMask;
    this.sdvBg = sdvBg;
    this.svgKaibao = svgKaibao;
    this.tvName = tvName;
    this.tvVoiceTagView = tvVoiceTagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixFirstBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixFirstBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.course_fragment_course_middle_picture_book_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up, so the code after the block reports the first absent
    // view. With cardBg found and iv_flow_tip absent, it names iv_flow_tip.
    missingId: {
      id = R.id.cardBg;
      // findChildViewById returns null when no view below rootView has the ID, and a view of
      // another class fails the cast at this assignment.
      CardView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.iv_flow_tip;
      LottieAnimationView ivFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowTip == null) {
        break missingId;
      }

      id = R.id.ivMask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.sdv_bg;
      SimpleDraweeView sdvBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvBg == null) {
        break missingId;
      }

      id = R.id.svgKaibao;
      SimpleDraweeView svgKaibao = ViewBindings.findChildViewById(rootView, id);
      if (svgKaibao == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVoiceTagView;
      VoiceTagView tvVoiceTagView = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTagView == null) {
        break missingId;
      }

      return new CourseFragmentCourseMiddleDalteNixFirstBinding((RelativeLayout) rootView, cardBg,
          ivFlowTip, ivMask, sdvBg, svgKaibao, tvName, tvVoiceTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
