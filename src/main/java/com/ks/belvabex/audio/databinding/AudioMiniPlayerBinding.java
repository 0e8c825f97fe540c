/*
 * Binds the audio_mini_player layout, whose top view is a ConstraintLayout, to an ImageView, a
 * SimpleDraweeView and a LottieAnimationView, plus the top view itself. The inflate overloads
 * create the tree and pass it to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing id. The root field comes from casting the top
 * view, so it and getRoot return the same object.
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

public final class AudioMiniPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imCd;

  @NonNull
  public final SimpleDraweeView imCover;

  @NonNull
  public final LottieAnimationView imgLottie;

  /**
   * The same instance as rootView. It exists as a field because the layout gives the top view an
   * id, but it is never looked up.
   */
  @NonNull
  public final ConstraintLayout root;

  private AudioMiniPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imCd,
      @NonNull SimpleDraweeView imCover, @NonNull LottieAnimationView imgLottie,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.imCd = imCd;
    this.imCover = imCover;
    this.imgLottie = imgLottie;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root here. Adding to it happens on the next
    // line and needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMiniPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The lookups cover only the three children. The top view needs no check because it is the
    // argument itself.
    missingId: {
      id = R.id.im_cd;
      ImageView imCd = ViewBindings.findChildViewById(rootView, id);
      if (imCd == null) {
        break missingId;
      }

      id = R.id.im_cover;
      SimpleDraweeView imCover = ViewBindings.findChildViewById(rootView, id);
      if (imCover == null) {
        break missingId;
      }

      id = R.id.img_lottie;
      LottieAnimationView imgLottie = ViewBindings.findChildViewById(rootView, id);
      if (imgLottie == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath rootView, so the top view is cast
      // rather than found. A top view of another type throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new AudioMiniPlayerBinding((ConstraintLayout) rootView, imCd, imCover, imgLottie,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
