/*
 * Binds the base_tag_textview layout, whose FrameLayout root holds one text view, tvLab. Both
 * inflate overloads end in bind, which throws a NullPointerException naming tvLab's id if that
 * view is absent.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;

public final class BaseTagTextviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLab;

  private BaseTagTextviewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLab) {
    this.rootView = rootView;
    this.tvLab = tvLab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTagTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no container LayoutParams until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTagTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build LayoutParams; attaching is the explicit addView, so passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.base_tag_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTagTextviewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break can only mean tvLab was not found below the root, and id
    // still holds its resource id for the message.
    missingId: {
      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      // Reached only after tvLab was found; the cast assumes the root passed to bind is a
      // FrameLayout.
      return new BaseTagTextviewBinding((FrameLayout) rootView, tvLab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
