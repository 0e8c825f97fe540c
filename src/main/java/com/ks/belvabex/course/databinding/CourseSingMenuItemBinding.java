/*
 * Binds the course_sing_menu_item layout, rooted in a ConstraintLayout, to four typed child
 * fields: one platform ImageView, two carbon ImageViews and a carbon TextView. inflate leads to
 * bind, which looks up each child by id and then either builds a fully populated binding or
 * throws, naming the first missing id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.TextView;

import com.ks.belvabex.course.R;

public final class CourseSingMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLabelIcon;

  /**
   * tvBgState and tvBgStroke are typed as carbon.widget.ImageView, so the image calls of that
   * class are the ones available on them.
   */
  @NonNull
  public final carbon.widget.ImageView tvBgState;

  @NonNull
  public final carbon.widget.ImageView tvBgStroke;

  /**
   * Through the import, this is carbon.widget.TextView, not android.widget.TextView.
   */
  @NonNull
  public final TextView tvIndex;

  private CourseSingMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLabelIcon, @NonNull carbon.widget.ImageView tvBgState,
      @NonNull carbon.widget.ImageView tvBgStroke, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivLabelIcon = ivLabelIcon;
    this.tvBgState = tvBgState;
    this.tvBgStroke = tvBgStroke;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSingMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_sing_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSingMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLabelIcon;
      ImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.tvBgState;
      carbon.widget.ImageView tvBgState = ViewBindings.findChildViewById(rootView, id);
      if (tvBgState == null) {
        break missingId;
      }

      id = R.id.tvBgStroke;
      carbon.widget.ImageView tvBgStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvBgStroke == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // Built only after all four lookups return non-null; the cast requires the layout root to be
      // a ConstraintLayout.
      return new CourseSingMenuItemBinding((ConstraintLayout) rootView, ivLabelIcon, tvBgState,
          tvBgStroke, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
