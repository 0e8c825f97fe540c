/*
 * Wraps the expand header layout in an object holding typed references to its title text and its
 * shadow view. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by ID and either returns a binding or throws if one is absent.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.home.R;

public final class HomeLayoutHomeExpandHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleExpand;

  @NonNull
  public final View viewHeadShadow;

  private HomeLayoutHomeExpandHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitleExpand, @NonNull View viewHeadShadow) {
    this.rootView = rootView;
    this.tvTitleExpand = tvTitleExpand;
    this.viewHeadShadow = viewHeadShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutHomeExpandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutHomeExpandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root instead of the parent, while a given
    // parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.home_layout_home_expand_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutHomeExpandHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitleExpand;
      TextView tvTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExpand == null) {
        break missingId;
      }

      id = R.id.view_head_shadow;
      View viewHeadShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadShadow == null) {
        break missingId;
      }

      return new HomeLayoutHomeExpandHeaderBinding((LinearLayout) rootView, tvTitleExpand,
          viewHeadShadow);
    }
    // The id variable still holds the last ID tried. So with the title present but the shadow
    // absent, getResourceName yields a name of the form package:id/view_head_shadow, and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
