/*
 * Binds the base_loading_layout_error layout: an ImageView and two TextViews in a LinearLayout
 * root, with the root also exposed as rootLoading. inflate builds the tree and calls bind, which
 * checks error_retry_image, error_text and retry_button in that order. bind throws naming the
 * first one missing, then builds the holder.
 */
package com.ks.belvabex.base.databinding;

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

import com.ks.belvabex.base.R;

public final class BaseLoadingLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorRetryImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView retryButton;

  /**
   * Same object as rootView. bind fills it from the root itself rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLoading;

  private BaseLoadingLayoutErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorRetryImage, @NonNull TextView errorText,
      @NonNull TextView retryButton, @NonNull LinearLayout rootLoading) {
    this.rootView = rootView;
    this.errorRetryImage = errorRetryImage;
    this.errorText = errorText;
    this.retryButton = retryButton;
    this.rootLoading = rootLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_loading_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingLayoutErrorBinding bind(@NonNull View rootView) {
    // Set before each lookup. If error_text is missing, for example, id equals error_text after
    // the break and that name is reported.
    int id;
    missingId: {
      id = R.id.error_retry_image;
      ImageView errorRetryImage = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Unlike the head, hidden-view and footer bindings, the root alias is cast after the child
      // lookups. A wrong root type therefore shows up as ClassCastException only once every child
      // is found.
      LinearLayout rootLoading = (LinearLayout) rootView;

      return new BaseLoadingLayoutErrorBinding((LinearLayout) rootView, errorRetryImage, errorText,
          retryButton, rootLoading);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
