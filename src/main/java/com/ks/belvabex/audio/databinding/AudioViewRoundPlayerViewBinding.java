/*
 * Binds the audio_view_round_player_view layout, a ConstraintLayout root with a SimpleDraweeView,
 * two ImageViews and a LottieAnimationView. inflate creates the view tree and hands it to bind,
 * which checks the four children in a fixed order. bind either returns a complete binding or
 * throws naming the first missing id.
 */
package com.ks.belvabex.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.audio.R;

public final class AudioViewRoundPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView img;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final LottieAnimationView imgLottie;

  @NonNull
  public final ImageView leg;

  private AudioViewRoundPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView img, @NonNull ImageView imgCircle,
      @NonNull LottieAnimationView imgLottie, @NonNull ImageView leg) {
    this.rootView = rootView;
    this.img = img;
    this.imgCircle = imgCircle;
    this.imgLottie = imgLottie;
    this.leg = leg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioViewRoundPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioViewRoundPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately, not by inflate, so the returned root is the inflated
    // ConstraintLayout and can be passed to bind; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.audio_view_round_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioViewRoundPlayerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run img, img_circle, img_lottie, leg; the first null stops the search, so if
    // img_circle and leg are both missing, only img_circle is reported.
    missingId: {
      id = R.id.img;
      SimpleDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_circle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.img_lottie;
      LottieAnimationView imgLottie = ViewBindings.findChildViewById(rootView, id);
      if (imgLottie == null) {
        break missingId;
      }

      id = R.id.leg;
      ImageView leg = ViewBindings.findChildViewById(rootView, id);
      if (leg == null) {
        break missingId;
      }

      // The root cast assumes the layout's root element is a ConstraintLayout; any other type
      // fails here with ClassCastException.
      return new AudioViewRoundPlayerViewBinding((ConstraintLayout) rootView, img, imgCircle,
          imgLottie, leg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
