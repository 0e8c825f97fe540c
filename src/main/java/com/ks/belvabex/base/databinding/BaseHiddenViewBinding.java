/*
 * Binds the base_hidden_view layout. Its RelativeLayout root is exposed twice, through getRoot and
 * as hiddenViewLay, alongside three ImageViews with ids ivClose, ivNext and ivRefresh. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks the three children
 * up in that order and throws on the first one missing.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;

public final class BaseHiddenViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of rootView, filled in bind by casting the root view itself.
   */
  @NonNull
  public final RelativeLayout hiddenViewLay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivRefresh;

  private BaseHiddenViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hiddenViewLay, @NonNull ImageView ivClose, @NonNull ImageView ivNext,
      @NonNull ImageView ivRefresh) {
    this.rootView = rootView;
    this.hiddenViewLay = hiddenViewLay;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivRefresh = ivRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHiddenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHiddenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_hidden_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHiddenViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. If ivClose is found but ivNext is not, the break leaves id
    // set to ivNext, and that is the name reported.
    int id;
    missingId: {
      RelativeLayout hiddenViewLay = (RelativeLayout) rootView;

      id = R.id.ivClose;
      // The lookup's generic result is assigned to ImageView, so a view with this id but a
      // different class fails with ClassCastException instead of a null check.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      return new BaseHiddenViewBinding((RelativeLayout) rootView, hiddenViewLay, ivClose, ivNext,
          ivRefresh);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
