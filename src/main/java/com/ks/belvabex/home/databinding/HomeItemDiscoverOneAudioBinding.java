/*
 * Gives typed access to the views of the home_item_discover_one_audio layout. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up the cover image, the two
 * text views, the StateTextView and the WatchView, then hands them to the private constructor.
 * bind can also be called on a view that was inflated elsewhere. Each instance keeps final
 * references into the single view tree it was built from.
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

public final class HomeItemDiscoverOneAudioBinding implements ViewBinding {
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

  @NonNull
  public final WatchView watchView;

  private HomeItemDiscoverOneAudioBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeItemDiscoverOneAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemDiscoverOneAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent. A given parent only supplies layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.home_item_discover_one_audio, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemDiscoverOneAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.sdvCover;
      // Lookups run in field order, so when several views are missing only the first one is
      // reported. For example, with subTitle and tvTry both absent, the message names subTitle.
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

      id = R.id.watchView;
      WatchView watchView = ViewBindings.findChildViewById(rootView, id);
      if (watchView == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even when every
      // child view was found.
      return new HomeItemDiscoverOneAudioBinding((ConstraintLayout) rootView, sdvCover, subTitle,
          tvTitle, tvTry, watchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
