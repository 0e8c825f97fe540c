/*
 * Binds the view_loading_audio_player_switch layout: a ConstraintLayout root holding an ImageView
 * button and an SVGAImageView animation view. inflate builds the tree and passes the root to bind.
 * bind requires both children to be present by ID and only then builds the holder, so a successful
 * bind guarantees both public fields are non-null.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewLoadingAudioPlayerSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final SVGAImageView svgaView;

  private ViewLoadingAudioPlayerSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivButton, @NonNull SVGAImageView svgaView) {
    this.rootView = rootView;
    this.ivButton = ivButton;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingAudioPlayerSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingAudioPlayerSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout's own root. It is attached to parent only
    // afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_loading_audio_player_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingAudioPlayerSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.svgaView;
      // Found with the same lookup as ivButton. This child must be an SVGAImageView from the SVGA
      // player library, or the assignment fails.
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewLoadingAudioPlayerSwitchBinding((ConstraintLayout) rootView, ivButton,
          svgaView);
    }
    // id is the first ID not found. If iv_button is missing, svgaView is never looked up and the
    // error names iv_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
