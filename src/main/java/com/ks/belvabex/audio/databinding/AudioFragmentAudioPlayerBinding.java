/*
 * Binds the audio_fragment_audio_player layout, whose top view is a RelativeLayout, to nineteen
 * required child views. These are ImageViews, TextViews, SimpleDraweeViews, a ConstraintLayout
 * Group, plain Views and two custom widget types. The inflate overloads create the tree and route
 * its top view to bind. bind looks up each child in a fixed order and stops at the first one
 * absent with a NullPointerException naming that id. Otherwise it hands every view to the private
 * constructor, so each public field of a returned binding is non-null. The binding only holds the
 * views and keeps no state of its own.
 */
package com.ks.belvabex.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.audio.R;
import com.ks.belvabex.base.widgets.KsAudioPlayerSeekBar;
import com.ks.belvabex.base.widgets.LoadingAudioPlayerSwitch;

public final class AudioFragmentAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View albumCover;

  @NonNull
  public final LinearLayout buyLay;

  @NonNull
  public final ImageView imNext;

  @NonNull
  public final LoadingAudioPlayerSwitch imPlay;

  @NonNull
  public final ImageView imPlayList;

  @NonNull
  public final ImageView imPlaymode;

  @NonNull
  public final ImageView imPrev;

  @NonNull
  public final SimpleDraweeView imgBlur;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final SimpleDraweeView ivAlbumCover;

  @NonNull
  public final KsAudioPlayerSeekBar playSeekBar;

  @NonNull
  public final SimpleDraweeView playerView;

  /**
   * A constraint Group is found by id like any other child. It is stored here so callers can act
   * on the views it references as one unit.
   */
  @NonNull
  public final Group recommendGroup;

  @NonNull
  public final TextView tvAlbumDesc;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvTryListen;

  @NonNull
  public final View viewOcc;

  /**
   * Several parameters share a type (five ImageViews, five TextViews, three SimpleDraweeViews), so
   * a swapped argument would still compile but point a field at the wrong view. The order must
   * stay in step with the call at the end of bind.
   */
  private AudioFragmentAudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull View albumCover, @NonNull LinearLayout buyLay, @NonNull ImageView imNext,
      @NonNull LoadingAudioPlayerSwitch imPlay, @NonNull ImageView imPlayList,
      @NonNull ImageView imPlaymode, @NonNull ImageView imPrev, @NonNull SimpleDraweeView imgBlur,
      @NonNull ImageView ivAlbum, @NonNull SimpleDraweeView ivAlbumCover,
      @NonNull KsAudioPlayerSeekBar playSeekBar, @NonNull SimpleDraweeView playerView,
      @NonNull Group recommendGroup, @NonNull TextView tvAlbumDesc, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvAudioName, @NonNull TextView tvBuy, @NonNull TextView tvTryListen,
      @NonNull View viewOcc) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.buyLay = buyLay;
    this.imNext = imNext;
    this.imPlay = imPlay;
    this.imPlayList = imPlayList;
    this.imPlaymode = imPlaymode;
    this.imPrev = imPrev;
    this.imgBlur = imgBlur;
    this.ivAlbum = ivAlbum;
    this.ivAlbumCover = ivAlbumCover;
    this.playSeekBar = playSeekBar;
    this.playerView = playerView;
    this.recommendGroup = recommendGroup;
    this.tvAlbumDesc = tvAlbumDesc;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAudioName = tvAudioName;
    this.tvBuy = tvBuy;
    this.tvTryListen = tvTryListen;
    this.viewOcc = viewOcc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioFragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater uses the parent only for the root's layout params. The
    // add, if asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_fragment_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFragmentAudioPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id always holds the id of the view being checked, so when a check breaks out, the code after
    // the block can name that exact view.
    missingId: {
      id = R.id.albumCover;
      View albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.buyLay;
      LinearLayout buyLay = ViewBindings.findChildViewById(rootView, id);
      if (buyLay == null) {
        break missingId;
      }

      // Layout ids written in snake case, such as im_next, are stored under camel-case fields such
      // as imNext. Searching for a field by its id text must allow for this.
      id = R.id.im_next;
      ImageView imNext = ViewBindings.findChildViewById(rootView, id);
      if (imNext == null) {
        break missingId;
      }

      id = R.id.im_play;
      LoadingAudioPlayerSwitch imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.im_play_list;
      ImageView imPlayList = ViewBindings.findChildViewById(rootView, id);
      if (imPlayList == null) {
        break missingId;
      }

      id = R.id.im_playmode;
      ImageView imPlaymode = ViewBindings.findChildViewById(rootView, id);
      if (imPlaymode == null) {
        break missingId;
      }

      id = R.id.im_prev;
      ImageView imPrev = ViewBindings.findChildViewById(rootView, id);
      if (imPrev == null) {
        break missingId;
      }

      id = R.id.img_blur;
      SimpleDraweeView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivAlbumCover;
      SimpleDraweeView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.playSeekBar;
      KsAudioPlayerSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      // The same player_view id is also used by the mini player layout. The lookup here is scoped
      // to this rootView, so the two cannot clash.
      id = R.id.player_view;
      SimpleDraweeView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // A Group is a helper rather than a drawn view, but it still needs its id under this root,
      // or binding fails like any other missing child.
      id = R.id.recommendGroup;
      Group recommendGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = R.id.tvAlbumDesc;
      TextView tvAlbumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumDesc == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_try_listen;
      TextView tvTryListen = ViewBindings.findChildViewById(rootView, id);
      if (tvTryListen == null) {
        break missingId;
      }

      id = R.id.viewOcc;
      View viewOcc = ViewBindings.findChildViewById(rootView, id);
      if (viewOcc == null) {
        break missingId;
      }

      // This is reached only after all nineteen lookups returned non-null. The cast needs the top
      // view to be a RelativeLayout.
      return new AudioFragmentAudioPlayerBinding((RelativeLayout) rootView, albumCover, buyLay,
          imNext, imPlay, imPlayList, imPlaymode, imPrev, imgBlur, ivAlbum, ivAlbumCover,
          playSeekBar, playerView, recommendGroup, tvAlbumDesc, tvAlbumTitle, tvAudioName, tvBuy,
          tvTryListen, viewOcc);
    }
    // Resolving the id to its resource name makes the error show which id in the layout is absent.
    // For example, a layout without tvBuy reports that id's name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
