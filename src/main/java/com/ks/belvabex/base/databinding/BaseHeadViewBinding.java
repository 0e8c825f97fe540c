/*
 * Gives typed access to the base_head_view layout: its RelativeLayout root and the
 * SimpleDraweeView with id sdvHead. inflate builds the tree and defers to bind, which throws
 * NullPointerException naming sdvHead if that view is absent.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.base.R;

public final class BaseHeadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root, so it needs no lookup of its own.
   */
  @NonNull
  public final RelativeLayout bgHead;

  @NonNull
  public final SimpleDraweeView sdvHead;

  private BaseHeadViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgHead,
      @NonNull SimpleDraweeView sdvHead) {
    this.rootView = rootView;
    this.bgHead = bgHead;
    this.sdvHead = sdvHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; the explicit addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHeadViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-id exception.
      RelativeLayout bgHead = (RelativeLayout) rootView;

      id = R.id.sdvHead;
      SimpleDraweeView sdvHead = ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      return new BaseHeadViewBinding((RelativeLayout) rootView, bgHead, sdvHead);
    }
    // Only sdvHead is looked up, so this message can only ever name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
