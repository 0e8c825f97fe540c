/*
 * Binds the product_player_controller layout, rooted in a RelativeLayout, to typed references for
 * fourteen child views. These are ImageViews, LinearLayout containers, a SeekBar, time and title
 * TextViews and a Fresco SimpleDraweeView. Either inflate overload builds the view tree and passes
 * its root to bind, which resolves every ID in a fixed order. bind reaches the private constructor
 * only when all fourteen are found; a missing view stops the search and raises a
 * NullPointerException naming its ID. A binding, once built, therefore holds a non-null reference
 * in each field, and it keeps no mutable state.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.product.R;

public final class ProductPlayerControllerBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, whose return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imBack2;

  @NonNull
  public final ImageView imCenterPlayicon;

  @NonNull
  public final SimpleDraweeView imCover;

  @NonNull
  public final ImageView imgCastScreen;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTop2;

  @NonNull
  public final ImageView playState;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView switchScreen;

  @NonNull
  public final TextView tvCurrTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private so bind is the sole caller, which guarantees each of the fourteen arguments was found
   * before the object exists.
   */
  private ProductPlayerControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView imBack, @NonNull ImageView imBack2,
      @NonNull ImageView imCenterPlayicon, @NonNull SimpleDraweeView imCover,
      @NonNull ImageView imgCastScreen, @NonNull LinearLayout llTop, @NonNull LinearLayout llTop2,
      @NonNull ImageView playState, @NonNull SeekBar seekBar, @NonNull ImageView switchScreen,
      @NonNull TextView tvCurrTime, @NonNull TextView tvTitle, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.imBack = imBack;
    this.imBack2 = imBack2;
    this.imCenterPlayicon = imCenterPlayicon;
    this.imCover = imCover;
    this.imgCastScreen = imgCastScreen;
    this.llTop = llTop;
    this.llTop2 = llTop2;
    this.playState = playState;
    this.seekBar = seekBar;
    this.switchScreen = switchScreen;
    this.tvCurrTime = tvCurrTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind requires; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.product_player_controller, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPlayerControllerBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    // Because id is set just before each lookup, the break leaves it at the first absent view.
    // Example: if play_state is missing, the eight lookups from bottom_container through ll_top2
    // succeed, id becomes R.id.play_state and the break fires. seek_bar and the later IDs are
    // never searched, so the message names play_state even when others are also missing.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.im_back2;
      ImageView imBack2 = ViewBindings.findChildViewById(rootView, id);
      if (imBack2 == null) {
        break missingId;
      }

      id = R.id.im_center_playicon;
      ImageView imCenterPlayicon = ViewBindings.findChildViewById(rootView, id);
      if (imCenterPlayicon == null) {
        break missingId;
      }

      id = R.id.im_cover;
      SimpleDraweeView imCover = ViewBindings.findChildViewById(rootView, id);
      if (imCover == null) {
        break missingId;
      }

      id = R.id.imgCastScreen;
      ImageView imgCastScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgCastScreen == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top2;
      LinearLayout llTop2 = ViewBindings.findChildViewById(rootView, id);
      if (llTop2 == null) {
        break missingId;
      }

      id = R.id.play_state;
      ImageView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.switch_screen;
      ImageView switchScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchScreen == null) {
        break missingId;
      }

      id = R.id.tv_curr_time;
      TextView tvCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all fourteen lookups; binding a root of
      // another type throws ClassCastException here.
      return new ProductPlayerControllerBinding((RelativeLayout) rootView, bottomContainer, imBack,
          imBack2, imCenterPlayicon, imCover, imgCastScreen, llTop, llTop2, playState, seekBar,
          switchScreen, tvCurrTime, tvTitle, tvTotalTime);
    }
    // getResourceName returns the package:type/entry form of the ID, which puts the full resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
