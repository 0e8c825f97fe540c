/*
 * Wraps the footer row layout so callers get its views as typed fields instead of repeated
 * lookups. inflate builds the view tree from the layout and can attach it, then hands the root to
 * bind. bind finds the one text child and casts the root, then either returns a binding or throws
 * naming the missing id.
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

/**
 * The constructor is private, so bind is the only way to create an instance, and every field is
 * set once there.
 */
public final class HomeItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed under a public name.
   */
  @NonNull
  public final LinearLayout footerLay;

  @NonNull
  public final TextView tvFooter;

  private HomeItemFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footerLay,
      @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.footerLay = footerLay;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false defers
    // attaching. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemFooterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // This cast runs only after tvFooter was found, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout footerLay = (LinearLayout) rootView;

      return new HomeItemFooterBinding((LinearLayout) rootView, footerLay, tvFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
