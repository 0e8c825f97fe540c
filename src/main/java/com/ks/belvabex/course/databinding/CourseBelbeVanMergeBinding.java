/*
 * Binds the merge screen's layout, rooted in a carbon ConstraintLayout, which holds next and
 * re-record buttons, a merge cover view, a player container with its frame and rounded view, and a
 * Group of buttons. bind resolves seven child views in a fixed order and throws on the first
 * absent one. videoContainerMerge is the root itself. inflate only builds the tree and defers to
 * bind.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;

import com.ks.component.ui.view.RoundLinearLayout;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseBelbeVanVideoMergeCoverView;

public final class CourseBelbeVanMergeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnReRecord;

  @NonNull
  public final CourseBelbeVanVideoMergeCoverView coverView;

  @NonNull
  public final ConstraintLayout layPlayer;

  /**
   * A ConstraintLayout Group is itself a view in the tree, so it is found by id like the others.
   */
  @NonNull
  public final Group mergeBtnGroup;

  @NonNull
  public final FrameLayout mergeVideoPlayer;

  @NonNull
  public final RoundLinearLayout playVideoView;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout videoContainerMerge;

  /**
   * Private, reached only from bind, which has already rejected null for each view.
   */
  private CourseBelbeVanMergeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNext, @NonNull ImageView btnReRecord,
      @NonNull CourseBelbeVanVideoMergeCoverView coverView, @NonNull ConstraintLayout layPlayer,
      @NonNull Group mergeBtnGroup, @NonNull FrameLayout mergeVideoPlayer,
      @NonNull RoundLinearLayout playVideoView, @NonNull ConstraintLayout videoContainerMerge) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnReRecord = btnReRecord;
    this.coverView = coverView;
    this.layPlayer = layPlayer;
    this.mergeBtnGroup = mergeBtnGroup;
    this.mergeVideoPlayer = mergeVideoPlayer;
    this.playVideoView = playVideoView;
    this.videoContainerMerge = videoContainerMerge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseBelbeVanMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it only supplies layout params during inflation. attachToParent true
   * with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static CourseBelbeVanMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_follow_sing_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseBelbeVanMergeBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // id is assigned before each lookup, so when a break leaves the block, id names the missing
    // view. With layPlayer and playVideoView both absent, the message reports layPlayer because it
    // is checked first.
    missingId: {
      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnReRecord;
      ImageView btnReRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnReRecord == null) {
        break missingId;
      }

      id = R.id.coverView;
      // The lookup's result is cast to the custom cover view class. A view with this id of another
      // class throws ClassCastException rather than reaching the missing-view path.
      CourseBelbeVanVideoMergeCoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.layPlayer;
      ConstraintLayout layPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layPlayer == null) {
        break missingId;
      }

      id = R.id.mergeBtnGroup;
      Group mergeBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (mergeBtnGroup == null) {
        break missingId;
      }

      id = R.id.mergeVideoPlayer;
      FrameLayout mergeVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mergeVideoPlayer == null) {
        break missingId;
      }

      id = R.id.playVideoView;
      RoundLinearLayout playVideoView = ViewBindings.findChildViewById(rootView, id);
      if (playVideoView == null) {
        break missingId;
      }

      // A child search never matches the root, so it is cast; any root other than a carbon
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout videoContainerMerge = (ConstraintLayout) rootView;

      return new CourseBelbeVanMergeBinding((ConstraintLayout) rootView, btnNext, btnReRecord,
          coverView, layPlayer, mergeBtnGroup, mergeVideoPlayer, playVideoView,
          videoContainerMerge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
