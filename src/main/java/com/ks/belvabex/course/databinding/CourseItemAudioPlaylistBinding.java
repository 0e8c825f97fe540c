/*
 * Binds the course_item_audio_playlist layout: a ConstraintLayout root with a lock icon, a Lottie
 * animation and four text views. Callers get it from inflate, or from bind on a view they already
 * have. bind resolves the six children in a fixed order, stops at the first missing one, and
 * builds the binding only when all are present.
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

public final class CourseItemAudioPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imLock;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryListen;

  /**
   * Private, so only bind creates instances, after every reference has been found.
   */
  private CourseItemAudioPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imLock, @NonNull LottieAnimationView lottie, @NonNull TextView tvOrder,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTryListen) {
    this.rootView = rootView;
    this.imLock = imLock;
    this.lottie = lottie;
    this.tvOrder = tvOrder;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTryListen = tvTryListen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemAudioPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemAudioPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.course_item_audio_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemAudioPlaylistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order, so when several views are missing, the error names the earliest
    // one, starting with im_lock.
    missingId: {
      id = R.id.im_lock;
      ImageView imLock = ViewBindings.findChildViewById(rootView, id);
      if (imLock == null) {
        break missingId;
      }

      // R.id.lottie is also looked up by CourseFragmentUpgradePetBinding; the search only covers
      // the descendants of this rootView, so the two layouts do not collide.
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_listen;
      TextView tvTryListen = ViewBindings.findChildViewById(rootView, id);
      if (tvTryListen == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups, so a root that is not a ConstraintLayout
      // shows up as ClassCastException only when every child was found.
      return new CourseItemAudioPlaylistBinding((ConstraintLayout) rootView, imLock, lottie,
          tvOrder, tvSubtitle, tvTitle, tvTryListen);
    }
    // For example, a missing tv_try_listen gives a message ending in :id/tv_try_listen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
