/*
 * Wraps the mine_activity_coupon_pop layout, whose root is a ConstraintLayout, in fields for a
 * container, a close icon, a MagicIndicator, a top bar and a ViewPager. inflate builds the tree
 * and hands its root to bind. bind checks the children in order and throws with the name of the
 * first missing id. rootBg is the root itself, so it can never cause that failure.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import carbon.widget.RelativeLayout;

import com.ks.belvabex.mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MineActivityCouponPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the carbon RelativeLayout type, while topLay uses the platform RelativeLayout; a view of
   * a mismatched class at either id throws ClassCastException at its assignment in bind.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout rootBg;

  @NonNull
  public final android.widget.RelativeLayout topLay;

  @NonNull
  public final ViewPager viewpagerCoupon;

  private MineActivityCouponPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull ImageView ivClose,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout rootBg,
      @NonNull android.widget.RelativeLayout topLay, @NonNull ViewPager viewpagerCoupon) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivClose = ivClose;
    this.magicIndicator = magicIndicator;
    this.rootBg = rootBg;
    this.topLay = topLay;
    this.viewpagerCoupon = viewpagerCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityCouponPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityCouponPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the root is added to it below
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_activity_coupon_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityCouponPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // No lookup here: the root doubles as rootBg, so this cast needs a ConstraintLayout root and
      // throws ClassCastException before topLay is searched.
      ConstraintLayout rootBg = (ConstraintLayout) rootView;

      id = R.id.topLay;
      android.widget.RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.viewpagerCoupon;
      ViewPager viewpagerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCoupon == null) {
        break missingId;
      }

      // rootView and rootBg receive the same object, cast twice.
      return new MineActivityCouponPopBinding((ConstraintLayout) rootView, fragmentContainer,
          ivClose, magicIndicator, rootBg, topLay, viewpagerCoupon);
    }
    // id names the last lookup tried, e.g. R.id.topLay when fragment_container, ivClose and
    // magicIndicator were found but topLay was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
