/*
 * Gives typed access to the indicator image and title text of the
 * mine_magicindicator_titleview_teacher layout. It has the same shape and ids as the coupon
 * title-view binding but inflates a separate layout. The inflate overloads hand the layout root to
 * bind, which resolves both ids in order. bind returns an instance when both are present;
 * otherwise it throws NullPointerException naming the first missing id. getRoot returns the
 * LinearLayout root.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.mine.R;

public final class MineMagicindicatorTitleviewTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMineIndicator;

  @NonNull
  public final TextView tvMineMagicTitle;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private MineMagicindicatorTitleviewTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMineIndicator, @NonNull TextView tvMineMagicTitle) {
    this.rootView = rootView;
    this.ivMineIndicator = ivMineIndicator;
    this.tvMineMagicTitle = tvMineMagicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineMagicindicatorTitleviewTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineMagicindicatorTitleviewTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. parent is used for
    // LayoutParams and, if attachToParent is true, is added to below, so it must not be null then.
    View root = inflater.inflate(R.layout.mine_magicindicator_titleview_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMagicindicatorTitleviewTeacherBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    // The first failed lookup exits here with id naming that view. For example, if only
    // tvMineMagicTitle is absent, the exception reports tvMineMagicTitle.
    missingId: {
      id = R.id.ivMineIndicator;
      ImageView ivMineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivMineIndicator == null) {
        break missingId;
      }

      id = R.id.tvMineMagicTitle;
      TextView tvMineMagicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMineMagicTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MineMagicindicatorTitleviewTeacherBinding((LinearLayout) rootView, ivMineIndicator,
          tvMineMagicTitle);
    }
    // Converts the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
