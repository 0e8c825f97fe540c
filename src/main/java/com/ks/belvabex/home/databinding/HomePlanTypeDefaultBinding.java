/*
 * Binds the default plan item layout: a ConstraintLayout with a cover image, a title and a
 * subtitle, a StateTextView and a WatchView. Both inflate overloads end in bind, which looks up
 * the five children in field order and returns a binding only when every one is present. A missing
 * child yields a NullPointerException carrying that child's resource name.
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

public final class HomePlanTypeDefaultBinding implements ViewBinding {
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

  private HomePlanTypeDefaultBinding(@NonNull ConstraintLayout rootView,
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
  public static HomePlanTypeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither uses nor attaches to a parent, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePlanTypeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_plan_type_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePlanTypeDefaultBinding bind(@NonNull View rootView) {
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
      // The generic lookup is cast to StateTextView at this assignment, so a view carrying the
      // tvTry ID but of another class fails with ClassCastException rather than reaching the
      // missing-ID message.
      StateTextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      id = R.id.watchView;
      WatchView watchView = ViewBindings.findChildViewById(rootView, id);
      if (watchView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed, so a wrong root type
      // surfaces after the children were checked.
      return new HomePlanTypeDefaultBinding((ConstraintLayout) rootView, sdvCover, subTitle,
          tvTitle, tvTry, watchView);
    }
    // With subTitle present but tvTitle absent, control leaves the block with id equal to
    // R.id.tvTitle, and the message reads Missing required view with ID: followed by a name ending
    // in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
