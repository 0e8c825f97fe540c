/*
 * Holds the five child views of a video item layout rooted at a ConstraintLayout, using the same
 * ids as HomeItemPlanOneAudioBinding plus watchView. inflate passes its fresh tree to bind. bind
 * either returns a holder with all five fields set or throws naming the first id, in lookup order,
 * that has no view.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;
import com.ks.belvabex.home.ui.widget.StateTextView;
import com.ks.belvabex.home.ui.widget.WatchView;

public final class HomeItemPlanOneVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StateTextView tvTry;

  /**
   * Typed as WatchView, so the layout must use that class under this id or bind throws
   * ClassCastException.
   */
  @NonNull
  public final WatchView watchView;

  private HomeItemPlanOneVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvCover, @NonNull TextView subTitle, @NonNull TextView tvTitle,
      @NonNull StateTextView tvTry, @NonNull WatchView watchView) {
    this.rootView = rootView;
    this.sdvCover = sdvCover;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
    this.tvTry = tvTry;
    this.watchView = watchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPlanOneVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params from the XML are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPlanOneVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_plan_one_video, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPlanOneVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sdvCover;
      SimpleDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTry;
      StateTextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both watchView and an earlier id reports the earlier
      // one.
      id = R.id.watchView;
      WatchView watchView = ViewBindings.findChildViewById(rootView, id);
      if (watchView == null) {
        break missingId;
      }

      return new HomeItemPlanOneVideoBinding((ConstraintLayout) rootView, sdvCover, subTitle,
          tvTitle, tvTry, watchView);
    }
    // Example: a layout that has sdvCover, subTitle, tvTitle and tvTry but no watchView passes
    // four lookups and fails at the fifth, so the message names watchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
