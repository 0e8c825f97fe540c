/*
 * Binds the home_activity_main_tab layout: a RelativeLayout root holding a ViewPager2 and a bottom
 * bar of four tab entries (discover, expand, home, person), each made of a LinearLayout, an
 * ImageView and a TextView. Both inflate overloads hand the inflated tree to bind. bind resolves
 * fifteen child IDs in a fixed order and throws on the first one that is absent. The root view is
 * exposed twice: through getRoot and through the public rootView field.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ks.belvabex.home.R;

public final class HomeActivityMainTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout bottomTabBar;

  @NonNull
  public final ImageView ivDiscover;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDiscover;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llPerson;

  /**
   * Unlike the other public fields, this is the layout root itself rather than a looked-up child,
   * so it needs no ID and can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvDiscover;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so only bind constructs instances. Seventeen views of overlapping types are passed by
   * position, so the argument order in bind must match this parameter list; swapping two arguments
   * of the same type would still compile.
   */
  private HomeActivityMainTabBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout bottomTabBar, @NonNull ImageView ivDiscover,
      @NonNull ImageView ivExpand, @NonNull ImageView ivHome, @NonNull ImageView ivPerson,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llDiscover,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llHome, @NonNull LinearLayout llPerson,
      @NonNull RelativeLayout rootView, @NonNull TextView tvDiscover, @NonNull TextView tvExpand,
      @NonNull TextView tvHome, @NonNull TextView tvPerson, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.bottomTabBar = bottomTabBar;
    this.ivDiscover = ivDiscover;
    this.ivExpand = ivExpand;
    this.ivHome = ivHome;
    this.ivPerson = ivPerson;
    this.llBottom = llBottom;
    this.llDiscover = llDiscover;
    this.llExpand = llExpand;
    this.llHome = llHome;
    this.llPerson = llPerson;
    this.rootView = rootView;
    this.tvDiscover = tvDiscover;
    this.tvExpand = tvExpand;
    this.tvHome = tvHome;
    this.tvPerson = tvPerson;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_activity_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMainTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the view
    // that was not found, and the message reports that one.
    missingId: {
      id = R.id.bottomTabBar;
      RelativeLayout bottomTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBar == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several are absent; the first failure
      // in this sequence wins.
      id = R.id.iv_discover;
      ImageView ivDiscover = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscover == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_person;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_discover;
      LinearLayout llDiscover = ViewBindings.findChildViewById(rootView, id);
      if (llDiscover == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_person;
      LinearLayout llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when every ID exists.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_discover;
      TextView tvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscover == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once through a fresh cast for rootLayout and once
      // as rootView_, so both fields refer to the same view.
      return new HomeActivityMainTabBinding((RelativeLayout) rootView, bottomTabBar, ivDiscover,
          ivExpand, ivHome, ivPerson, llBottom, llDiscover, llExpand, llHome, llPerson, rootView_,
          tvDiscover, tvExpand, tvHome, tvPerson, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this runs
    // only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
