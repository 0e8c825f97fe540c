/*
 * Gives typed access to the views of the home_fragment_no_login layout, whose LinearLayout root
 * holds an image, a text and a text-based button. The inflate overloads build the tree and call
 * bind. bind finds the three children in order, fails on the first one absent, and exposes the
 * root both as getRoot() and as rootLoading.
 */
package com.ks.belvabex.home.databinding;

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

import com.ks.belvabex.home.R;

public final class HomeFragmentNoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorRetryImage;

  @NonNull
  public final TextView errorText;

  /**
   * Declared as a TextView, so the layout's retry_button must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView retryButton;

  /**
   * Same object as rootView, set by casting the root.
   */
  @NonNull
  public final LinearLayout rootLoading;

  private HomeFragmentNoLoginBinding(@NonNull LinearLayout rootView,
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
  public static HomeFragmentNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done afterwards by addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentNoLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the exception below names the first missing view. For
    // example, if error_text and retry_button are both absent, only error_text is reported.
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

      // The root is cast rather than searched for. A root that is not a LinearLayout fails with
      // ClassCastException after all three lookups succeed.
      LinearLayout rootLoading = (LinearLayout) rootView;

      return new HomeFragmentNoLoginBinding((LinearLayout) rootView, errorRetryImage, errorText,
          retryButton, rootLoading);
    }
    // Resolves the failing id to its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
