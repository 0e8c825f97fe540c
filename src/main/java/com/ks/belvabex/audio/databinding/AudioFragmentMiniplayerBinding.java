/*
 * Binds the audio_fragment_miniplayer layout to two fields for the top view and to its ivPlay,
 * player_view and rootView children. The top view is kept in rootView_ and returned by getRoot.
 * The public rootView field is a separate child RelativeLayout whose id is rootView. bind needs
 * all three children and otherwise throws with the first missing id.
 */
package com.ks.belvabex.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.audio.R;

public final class AudioFragmentMiniplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SimpleDraweeView playerView;

  /**
   * Comes from a lookup beneath the top view. The layout therefore needs a nested RelativeLayout
   * with id rootView, apart from the top view itself.
   */
  @NonNull
  public final RelativeLayout rootView;

  private AudioFragmentMiniplayerBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView ivPlay,
      @NonNull SimpleDraweeView playerView, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.ivPlay = ivPlay;
    this.playerView = playerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AudioFragmentMiniplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFragmentMiniplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_fragment_miniplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFragmentMiniplayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.player_view;
      SimpleDraweeView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rootView;
      // This searches only descendants, so a top view carrying the rootView id would not satisfy
      // it.
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast gives the top view for rootView_. The looked-up child fills the public rootView
      // field.
      return new AudioFragmentMiniplayerBinding((RelativeLayout) rootView, ivPlay, playerView,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
