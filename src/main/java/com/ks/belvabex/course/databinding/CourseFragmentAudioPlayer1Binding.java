/*
 * Gives typed access to the child views of the course_fragment_audio_player1 layout: the Flow,
 * ImageViews, SimpleDraweeView, RoundPlayerFView, SeekBar and TextViews. Either inflate overload
 * builds the view tree and passes it to bind. bind resolves each child ID in a fixed order and
 * calls the private constructor only after all of them are found, so every binding that exists
 * holds non-null references. All fields are final and set once, so one binding always describes
 * one view tree.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.audio.player.view.RoundPlayerFView;
import com.ks.belvabex.course.R;

public final class CourseFragmentAudioPlayer1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow btmFlow;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imNext;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final ImageView imPlayBorder;

  @NonNull
  public final ImageView imPlayList;

  @NonNull
  public final ImageView imPlaymode;

  @NonNull
  public final ImageView imPrev;

  @NonNull
  public final SimpleDraweeView imgBlur;

  @NonNull
  public final RoundPlayerFView playerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTryListen;

  private CourseFragmentAudioPlayer1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Flow btmFlow, @NonNull ImageView imBack, @NonNull ImageView imNext,
      @NonNull ImageView imPlay, @NonNull ImageView imPlayBorder, @NonNull ImageView imPlayList,
      @NonNull ImageView imPlaymode, @NonNull ImageView imPrev, @NonNull SimpleDraweeView imgBlur,
      @NonNull RoundPlayerFView playerView, @NonNull SeekBar seekBar, @NonNull TextView total,
      @NonNull TextView tvAudioName, @NonNull TextView tvCurrent, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTryListen) {
    this.rootView = rootView;
    this.btmFlow = btmFlow;
    this.imBack = imBack;
    this.imNext = imNext;
    this.imPlay = imPlay;
    this.imPlayBorder = imPlayBorder;
    this.imPlayList = imPlayList;
    this.imPlaymode = imPlaymode;
    this.imPrev = imPrev;
    this.imgBlur = imgBlur;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.total = total;
    this.tvAudioName = tvAudioName;
    this.tvCurrent = tvCurrent;
    this.tvSubTitle = tvSubTitle;
    this.tvTryListen = tvTryListen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentAudioPlayer1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout's root attributes produce no layout params; the caller
    // must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentAudioPlayer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become params for that parent. Passing
    // false makes inflate return the layout root rather than the parent, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.course_fragment_audio_player1, parent, false);
    if (attachToParent) {
      // If attachToParent is true while the @Nullable parent is null, this dereference throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentAudioPlayer1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a null result breaks out of this labeled block, id
    // still holds the ID of the view that was not found. For example, if btm_flow is found but
    // im_back is not, id equals R.id.im_back and the message below names it.
    missingId: {
      id = R.id.btm_flow;
      // Lookups run in field order and stop at the first null, so only one absent ID is reported
      // even when several views are absent.
      Flow btmFlow = ViewBindings.findChildViewById(rootView, id);
      if (btmFlow == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.im_next;
      ImageView imNext = ViewBindings.findChildViewById(rootView, id);
      if (imNext == null) {
        break missingId;
      }

      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.im_play_border;
      ImageView imPlayBorder = ViewBindings.findChildViewById(rootView, id);
      if (imPlayBorder == null) {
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

      id = R.id.player_view;
      RoundPlayerFView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_listen;
      TextView tvTryListen = ViewBindings.findChildViewById(rootView, id);
      if (tvTryListen == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CourseFragmentAudioPlayer1Binding((ConstraintLayout) rootView, btmFlow, imBack,
          imNext, imPlay, imPlayBorder, imPlayList, imPlaymode, imPrev, imgBlur, playerView,
          seekBar, total, tvAudioName, tvCurrent, tvSubTitle, tvTryListen);
    }
    // getResourceName turns the numeric ID into its resource name for the message. This local
    // missingId does not clash with the label, because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, so callers never need to
    // null-check the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
