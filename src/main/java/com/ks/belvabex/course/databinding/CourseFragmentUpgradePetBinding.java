/*
 * Holds direct references to the views of the course_fragment_upgrade_pet layout, so callers avoid
 * repeated id lookups. Callers get an instance from inflate, which builds the layout and passes it
 * to bind, or they call bind on a view tree they already have. bind resolves 23 children by id in
 * a fixed order and passes them with the root to the private constructor. An instance therefore
 * exists only when every one of them was found. The root RelativeLayout is used as both rootView
 * and allViewContainer.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.NumberAnimTextView;

public final class CourseFragmentUpgradePetBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; bind passes the same object here and to
   * allViewContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by an id lookup: bind fills it by casting the root itself, so changing its
   * visibility or size changes the whole layout.
   */
  @NonNull
  public final RelativeLayout allViewContainer;

  @NonNull
  public final TextView btnKnow;

  @NonNull
  public final RelativeLayout flTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView ivPet;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LottieAnimationView lottieAllFullLevel;

  @NonNull
  public final LottieAnimationView lottieUpgrade;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout rlFullText;

  @NonNull
  public final RelativeLayout rlLottie;

  @NonNull
  public final RelativeLayout rlLottieInner;

  @NonNull
  public final RelativeLayout rlNoPeltaTia;

  @NonNull
  public final RelativeLayout rlPetUpgrade;

  @NonNull
  public final RelativeLayout rlUpgradeContainer;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvFullLevelText;

  @NonNull
  public final TextView tvNeedStar;

  @NonNull
  public final TextView tvPetTitle;

  /**
   * Uses the module's own NumberAnimTextView type, so the view with id tv_star_count in the layout
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final NumberAnimTextView tvStarCount;

  @NonNull
  public final TextView tvStarTitle;

  @NonNull
  public final TextView tvUpgradeText;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument was
   * found; the constructor only stores references and checks nothing itself.
   */
  private CourseFragmentUpgradePetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allViewContainer, @NonNull TextView btnKnow,
      @NonNull RelativeLayout flTitle, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView ivPet, @NonNull ImageView ivStar,
      @NonNull LinearLayout llProgress, @NonNull LottieAnimationView lottie,
      @NonNull LottieAnimationView lottieAllFullLevel, @NonNull LottieAnimationView lottieUpgrade,
      @NonNull ProgressBar progress, @NonNull LinearLayout rlFullText,
      @NonNull RelativeLayout rlLottie, @NonNull RelativeLayout rlLottieInner,
      @NonNull RelativeLayout rlNoPeltaTia, @NonNull RelativeLayout rlPetUpgrade,
      @NonNull RelativeLayout rlUpgradeContainer, @NonNull TextView tvBtn,
      @NonNull TextView tvFullLevelText, @NonNull TextView tvNeedStar, @NonNull TextView tvPetTitle,
      @NonNull NumberAnimTextView tvStarCount, @NonNull TextView tvStarTitle,
      @NonNull TextView tvUpgradeText) {
    this.rootView = rootView;
    this.allViewContainer = allViewContainer;
    this.btnKnow = btnKnow;
    this.flTitle = flTitle;
    this.ivClose = ivClose;
    this.ivPet = ivPet;
    this.ivStar = ivStar;
    this.llProgress = llProgress;
    this.lottie = lottie;
    this.lottieAllFullLevel = lottieAllFullLevel;
    this.lottieUpgrade = lottieUpgrade;
    this.progress = progress;
    this.rlFullText = rlFullText;
    this.rlLottie = rlLottie;
    this.rlLottieInner = rlLottieInner;
    this.rlNoPeltaTia = rlNoPeltaTia;
    this.rlPetUpgrade = rlPetUpgrade;
    this.rlUpgradeContainer = rlUpgradeContainer;
    this.tvBtn = tvBtn;
    this.tvFullLevelText = tvFullLevelText;
    this.tvNeedStar = tvNeedStar;
    this.tvPetTitle = tvPetTitle;
    this.tvStarCount = tvStarCount;
    this.tvStarTitle = tvStarTitle;
    this.tvUpgradeText = tvUpgradeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated root; this is what gets added to a parent or set as content, since the
    // binding itself is not a View.
    return rootView;
  }

  @NonNull
  public static CourseFragmentUpgradePetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentUpgradePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below lets the parent still supply layout params, while
    // attachToParent alone decides attachment; parent must be non-null when that flag is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.course_fragment_upgrade_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentUpgradePetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Each lookup assigns id before searching, and the lookups run in this fixed order, so with
    // both iv_close and tv_btn missing only iv_close is reported.
    missingId: {
      // The root is cast before any child lookup, so a root that is not a RelativeLayout fails
      // with ClassCastException rather than with the missing-view error.
      RelativeLayout allViewContainer = (RelativeLayout) rootView;

      id = R.id.btn_know;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id.
      TextView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.fl_title;
      RelativeLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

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

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottie_all_full_level;
      LottieAnimationView lottieAllFullLevel = ViewBindings.findChildViewById(rootView, id);
      if (lottieAllFullLevel == null) {
        break missingId;
      }

      id = R.id.lottie_upgrade;
      LottieAnimationView lottieUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (lottieUpgrade == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_full_text;
      LinearLayout rlFullText = ViewBindings.findChildViewById(rootView, id);
      if (rlFullText == null) {
        break missingId;
      }

      id = R.id.rl_lottie;
      RelativeLayout rlLottie = ViewBindings.findChildViewById(rootView, id);
      if (rlLottie == null) {
        break missingId;
      }

      id = R.id.rl_lottie_inner;
      RelativeLayout rlLottieInner = ViewBindings.findChildViewById(rootView, id);
      if (rlLottieInner == null) {
        break missingId;
      }

      id = R.id.rl_no_pet_source;
      RelativeLayout rlNoPeltaTia = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPeltaTia == null) {
        break missingId;
      }

      id = R.id.rl_pet_upgrade;
      RelativeLayout rlPetUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlPetUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_upgrade_container;
      RelativeLayout rlUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUpgradeContainer == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_full_level_text;
      TextView tvFullLevelText = ViewBindings.findChildViewById(rootView, id);
      if (tvFullLevelText == null) {
        break missingId;
      }

      id = R.id.tv_need_star;
      TextView tvNeedStar = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedStar == null) {
        break missingId;
      }

      id = R.id.tv_pet_title;
      TextView tvPetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetTitle == null) {
        break missingId;
      }

      id = R.id.tv_star_count;
      // The generic return type casts the found view to NumberAnimTextView, so a view with this id
      // of another class throws ClassCastException here instead of breaking out.
      NumberAnimTextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      id = R.id.tv_star_title;
      TextView tvStarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStarTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_text;
      TextView tvUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeText == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the root goes in twice, as rootView and as
      // allViewContainer.
      return new CourseFragmentUpgradePetBinding((RelativeLayout) rootView, allViewContainer,
          btnKnow, flTitle, ivClose, ivPet, ivStar, llProgress, lottie, lottieAllFullLevel,
          lottieUpgrade, progress, rlFullText, rlLottie, rlLottieInner, rlNoPeltaTia, rlPetUpgrade,
          rlUpgradeContainer, tvBtn, tvFullLevelText, tvNeedStar, tvPetTitle, tvStarCount,
          tvStarTitle, tvUpgradeText);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing tv_btn gives
    // a message ending in :id/tv_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a fully populated binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
