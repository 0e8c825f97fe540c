/*
 * Ties the home_watch_view layout to typed fields. inflate turns the layout into a view tree and
 * passes it to bind, which looks up the three required children by id and wraps them together with
 * the LinearLayout root. Callers reach the header and the two text views through the public
 * fields, and the whole tree through getRoot.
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
import com.ks.belvabex.home.ui.widget.HeadViews;

public final class HomeWatchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadViews headViews;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvWatch;

  private HomeWatchViewBinding(@NonNull LinearLayout rootView, @NonNull HeadViews headViews,
      @NonNull TextView tvFree, @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.headViews = headViews;
    this.tvFree = tvFree;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWatchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that parent, while false leaves the
    // view unattached; the next step attaches it when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_watch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWatchViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.headViews;
      HeadViews headViews = ViewBindings.findChildViewById(rootView, id);
      if (headViews == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvWatch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new HomeWatchViewBinding((LinearLayout) rootView, headViews, tvFree, tvWatch);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
