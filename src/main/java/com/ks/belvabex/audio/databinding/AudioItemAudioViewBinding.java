/*
 * Binds one audio_item_audio_view layout, whose top view is a ConstraintLayout, to an image, a
 * playing indicator image, two texts and a LinearLayout. inflate creates the item's tree and bind
 * checks that all five children exist before building the binding. Each call to inflate yields a
 * new tree and its own binding. Nothing is shared or cached between instances.
 */
package com.ks.belvabex.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.audio.R;

public final class AudioItemAudioViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAlbumCover;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LinearLayout topLay;

  @NonNull
  public final TextView tvTitle;

  /**
   * The two TextViews share a type, so subTitle and tvTitle must stay in the order bind passes
   * them. Otherwise each field would silently point at the other view.
   */
  private AudioItemAudioViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAlbumCover, @NonNull ImageView ivPlaying,
      @NonNull TextView subTitle, @NonNull LinearLayout topLay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAlbumCover = ivAlbumCover;
    this.ivPlaying = ivPlaying;
    this.subTitle = subTitle;
    this.topLay = topLay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioItemAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For an item placed in a container, pass that container as parent with attachToParent false,
    // so the root gets layout params from the container without being added twice.
    View root = inflater.inflate(R.layout.audio_item_audio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemAudioViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The checks go ivAlbumCover, ivPlaying, subTitle, topLay, tvTitle. If both subTitle and
    // tvTitle are absent, the error names subTitle.
    missingId: {
      id = R.id.ivAlbumCover;
      SimpleDraweeView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.ivPlaying;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.topLay;
      LinearLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once every lookup succeeded. It needs the top view to be a ConstraintLayout.
      return new AudioItemAudioViewBinding((ConstraintLayout) rootView, ivAlbumCover, ivPlaying,
          subTitle, topLay, tvTitle);
    }
    // getResourceName yields the id's resource name for the message. An id with no name makes it
    // throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
