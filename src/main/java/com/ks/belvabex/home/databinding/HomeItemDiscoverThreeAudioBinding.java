/*
 * Binds the three views of the home_item_discover_three_audio layout: a cover image, a subtitle
 * and a title. The inflate overloads create the layout, and bind resolves the children by id
 * beneath the root. The private constructor then stores them in final fields next to the root.
 * Callers reach the views through these fields and reach the root through getRoot.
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

public final class HomeItemDiscoverThreeAudioBinding implements ViewBinding {
  /**
   * Root of the layout as a ConstraintLayout, exposed by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvTitle;

  private HomeItemDiscoverThreeAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvCover, @NonNull TextView subTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sdvCover = sdvCover;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemDiscoverThreeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemDiscoverThreeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind expects. A non-null
    // parent contributes only layout params here.
    View root = inflater.inflate(R.layout.home_item_discover_three_audio, parent, false);
    if (attachToParent) {
      // attachToParent true needs a parent that is not null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemDiscoverThreeAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.sdvCover;
      // The order is sdvCover, subTitle, tvTitle. When more than one is absent, the earliest one
      // in that order is the id named in the exception.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new HomeItemDiscoverThreeAudioBinding((ConstraintLayout) rootView, sdvCover, subTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
