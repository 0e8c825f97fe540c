/*
 * Wraps the mine_activity_coupon layout in typed fields: a LinearLayout root holding a
 * LinearLayout container, a MagicIndicator, a toolbar view and a ViewPager. Both inflate overloads
 * end in bind. bind looks up each child by id in a fixed order, then either builds the instance or
 * throws with the first id it could not find. Once built, every field is non-null and points into
 * that one inflated tree.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ks.belvabex.mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MineActivityCouponBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Typed only as View, so bind accepts any view class at R.id.toolbar.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final ViewPager viewpagerCoupon;

  private MineActivityCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout couponContainer, @NonNull MagicIndicator magicIndicator,
      @NonNull View toolbar, @NonNull ViewPager viewpagerCoupon) {
    this.rootView = rootView;
    this.couponContainer = couponContainer;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.viewpagerCoupon = viewpagerCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.mine_activity_coupon, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
      // one-argument inflate passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.couponContainer;
      LinearLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpagerCoupon;
      ViewPager viewpagerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCoupon == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a missing child is reported
      // before a root that is not a LinearLayout throws ClassCastException.
      return new MineActivityCouponBinding((LinearLayout) rootView, couponContainer, magicIndicator,
          toolbar, viewpagerCoupon);
    }
    // If magicIndicator is absent, id still holds R.id.magicIndicator and its resource name goes
    // into the message; toolbar and viewpagerCoupon are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
