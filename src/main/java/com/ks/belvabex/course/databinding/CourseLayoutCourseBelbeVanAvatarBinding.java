/*
 * Wraps the view tree of the course_layout_course_follow_sing_avatar layout so callers reach its
 * nine child views through typed public fields instead of repeated lookups. The inflate overloads
 * build the tree and pass its root to bind. bind finds each child by id, stops at the first one
 * that is absent, and otherwise hands all of them to the private constructor. bind can also be
 * called on a tree that was inflated elsewhere. An instance holds only final view references, and
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

/**
 * Every field is final and set once in the private constructor, so an instance stays tied to the
 * one tree it was bound to; a new tree needs a new call to bind.
 */
public final class CourseLayoutCourseBelbeVanAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the carbon FrameLayout, not android.widget.FrameLayout; if the layout put another view
   * class under this id, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final FrameLayout flCourseBelbeVanAvatar;

  @NonNull
  public final FrameLayout flCourseBelbeVanAvatarPlay;

  @NonNull
  public final LottieAnimationView ivCourseBelbeVanAvatarPlay;

  @NonNull
  public final ImageView ivCourseBelbeVanHundredsPlace;

  @NonNull
  public final ImageView ivCourseBelbeVanIcon;

  @NonNull
  public final ImageView ivCourseBelbeVanOnesPlace;

  @NonNull
  public final ImageView ivCourseBelbeVanTensPlace;

  @NonNull
  public final LinearLayout llScoreView;

  @NonNull
  public final SimpleDraweeView sdvCourseBelbeVanAvatar;

  /**
   * Private, so instances come only from bind, which guarantees that no argument is null.
   */
  private CourseLayoutCourseBelbeVanAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCourseBelbeVanAvatar, @NonNull FrameLayout flCourseBelbeVanAvatarPlay,
      @NonNull LottieAnimationView ivCourseBelbeVanAvatarPlay,
      @NonNull ImageView ivCourseBelbeVanHundredsPlace, @NonNull ImageView ivCourseBelbeVanIcon,
      @NonNull ImageView ivCourseBelbeVanOnesPlace, @NonNull ImageView ivCourseBelbeVanTensPlace,
      @NonNull LinearLayout llScoreView, @NonNull SimpleDraweeView sdvCourseBelbeVanAvatar) {
    this.rootView = rootView;
    this.flCourseBelbeVanAvatar = flCourseBelbeVanAvatar;
    this.flCourseBelbeVanAvatarPlay = flCourseBelbeVanAvatarPlay;
    this.ivCourseBelbeVanAvatarPlay = ivCourseBelbeVanAvatarPlay;
    this.ivCourseBelbeVanHundredsPlace = ivCourseBelbeVanHundredsPlace;
    this.ivCourseBelbeVanIcon = ivCourseBelbeVanIcon;
    this.ivCourseBelbeVanOnesPlace = ivCourseBelbeVanOnesPlace;
    this.ivCourseBelbeVanTensPlace = ivCourseBelbeVanTensPlace;
    this.llScoreView = llScoreView;
    this.sdvCourseBelbeVanAvatar = sdvCourseBelbeVanAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLayoutCourseBelbeVanAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutCourseBelbeVanAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the parent's type while
    // leaving the attaching to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.course_layout_course_follow_sing_avatar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutCourseBelbeVanAvatarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    // Any break lands after this block with id still holding the lookup that failed. For example,
    // if the third lookup returns null, the message ends with id/ivCourseBelbeVanAvatarPlay.
    missingId: {
      id = R.id.flCourseBelbeVanAvatar;
      FrameLayout flCourseBelbeVanAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flCourseBelbeVanAvatar == null) {
        break missingId;
      }

      id = R.id.flCourseBelbeVanAvatarPlay;
      FrameLayout flCourseBelbeVanAvatarPlay = ViewBindings.findChildViewById(rootView, id);
      if (flCourseBelbeVanAvatarPlay == null) {
        break missingId;
      }

      id = R.id.ivCourseBelbeVanAvatarPlay;
      LottieAnimationView ivCourseBelbeVanAvatarPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseBelbeVanAvatarPlay == null) {
        break missingId;
      }

      id = R.id.ivCourseBelbeVanHundredsPlace;
      ImageView ivCourseBelbeVanHundredsPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseBelbeVanHundredsPlace == null) {
        break missingId;
      }

      id = R.id.ivCourseBelbeVanIcon;
      ImageView ivCourseBelbeVanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseBelbeVanIcon == null) {
        break missingId;
      }

      id = R.id.ivCourseBelbeVanOnesPlace;
      ImageView ivCourseBelbeVanOnesPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseBelbeVanOnesPlace == null) {
        break missingId;
      }

      id = R.id.ivCourseBelbeVanTensPlace;
      ImageView ivCourseBelbeVanTensPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseBelbeVanTensPlace == null) {
        break missingId;
      }

      id = R.id.llScoreView;
      LinearLayout llScoreView = ViewBindings.findChildViewById(rootView, id);
      if (llScoreView == null) {
        break missingId;
      }

      id = R.id.sdvCourseBelbeVanAvatar;
      SimpleDraweeView sdvCourseBelbeVanAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseBelbeVanAvatar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new CourseLayoutCourseBelbeVanAvatarBinding((ConstraintLayout) rootView,
          flCourseBelbeVanAvatar, flCourseBelbeVanAvatarPlay, ivCourseBelbeVanAvatarPlay,
          ivCourseBelbeVanHundredsPlace, ivCourseBelbeVanIcon, ivCourseBelbeVanOnesPlace,
          ivCourseBelbeVanTensPlace, llScoreView, sdvCourseBelbeVanAvatar);
    }
    // getResourceName yields the full package:type/entry form, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
