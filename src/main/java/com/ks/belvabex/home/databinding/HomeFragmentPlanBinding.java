/*
 * Binds the home_fragment_plan layout, whose root is a VerticalSwipeRefreshLayout, to typed view
 * fields. inflate builds the tree and hands its root to bind. bind looks up each required child by
 * ID and either constructs the binding or throws with the name of the first missing ID. Unlike the
 * other views, refreshContent is not searched for: it is the root itself, so it and getRoot()
 * return the same object.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.swiperfreshlayout.VerticalSwipeRefreshLayout;
import com.ks.belvabex.home.R;

public final class HomeFragmentPlanBinding implements ViewBinding {
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final RelativeLayout llLearnPartner;

  @NonNull
  public final LottieAnimationView lottieAnimationDownloadView;

  @NonNull
  public final SimpleDraweeView petStatus;

  @NonNull
  public final ConstraintLayout rLay;

  /**
   * The same object as rootView. bind takes it from the cast root rather than from an ID lookup.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout refreshContent;

  @NonNull
  public final LinearLayout topLay;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvStudyPartner;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView txtLearnUserName;

  @NonNull
  public final ViewPager2 vp;

  private HomeFragmentPlanBinding(@NonNull VerticalSwipeRefreshLayout rootView,
      @NonNull FrameLayout errorLayout, @NonNull RelativeLayout llLearnPartner,
      @NonNull LottieAnimationView lottieAnimationDownloadView, @NonNull SimpleDraweeView petStatus,
      @NonNull ConstraintLayout rLay, @NonNull VerticalSwipeRefreshLayout refreshContent,
      @NonNull LinearLayout topLay, @NonNull TextView tvAudio, @NonNull TextView tvStudyPartner,
      @NonNull TextView tvVideo, @NonNull TextView txtLearnUserName, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.llLearnPartner = llLearnPartner;
    this.lottieAnimationDownloadView = lottieAnimationDownloadView;
    this.petStatus = petStatus;
    this.rLay = rLay;
    this.refreshContent = refreshContent;
    this.topLay = topLay;
    this.tvAudio = tvAudio;
    this.tvStudyPartner = tvStudyPartner;
    this.tvVideo = tvVideo;
    this.txtLearnUserName = txtLearnUserName;
    this.vp = vp;
  }

  @Override
  @NonNull
  public VerticalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's LayoutParams, while
    // addView below does the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_fragment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // If several views are missing, only the first in this order is reported. For example, with
    // both tvAudio and vp absent, the message names tvAudio.
    missingId: {
      id = R.id.errorLayout;
      FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.ll_learn_partner;
      RelativeLayout llLearnPartner = ViewBindings.findChildViewById(rootView, id);
      if (llLearnPartner == null) {
        break missingId;
      }

      id = R.id.lottieAnimationDownloadView;
      LottieAnimationView lottieAnimationDownloadView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationDownloadView == null) {
        break missingId;
      }

      id = R.id.pet_status;
      SimpleDraweeView petStatus = ViewBindings.findChildViewById(rootView, id);
      if (petStatus == null) {
        break missingId;
      }

      id = R.id.rLay;
      ConstraintLayout rLay = ViewBindings.findChildViewById(rootView, id);
      if (rLay == null) {
        break missingId;
      }

      // No lookup or null check happens here, and id is not updated. The cast throws
      // ClassCastException before the remaining lookups if the root is not a
      // VerticalSwipeRefreshLayout.
      VerticalSwipeRefreshLayout refreshContent = (VerticalSwipeRefreshLayout) rootView;

      id = R.id.topLay;
      LinearLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvStudyPartner;
      TextView tvStudyPartner = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyPartner == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.txtLearnUserName;
      TextView txtLearnUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnUserName == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups succeed. The root is passed twice, as rootView
      // and as refreshContent.
      return new HomeFragmentPlanBinding((VerticalSwipeRefreshLayout) rootView, errorLayout,
          llLearnPartner, lottieAnimationDownloadView, petStatus, rLay, refreshContent, topLay,
          tvAudio, tvStudyPartner, tvVideo, txtLearnUserName, vp);
    }
    // Turns the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
