/*
 * Binds home_activity_webview_container, whose FrameLayout root holds a FrameLayout with the ID
 * fragment_container and an ImageView with the ID ivBackBtn. Both inflate overloads forward to
 * bind. bind requires both children and otherwise throws, naming the first one it could not find.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.home.R;

public final class HomeActivityWebviewContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the reference is held here; nothing in this class places content into the container.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBackBtn;

  private HomeActivityWebviewContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBackBtn) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBackBtn = ivBackBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityWebviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityWebviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it just when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_activity_webview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityWebviewContainerBinding bind(@NonNull View rootView) {
    int id;
    // If fragment_container is missing, ivBackBtn is never searched for, and the message names
    // fragment_container.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new HomeActivityWebviewContainerBinding((FrameLayout) rootView, fragmentContainer,
          ivBackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
