/*
 * Binds a title row whose ConstraintLayout root contains an image and two text views. inflate
 * creates the tree and routes it through bind, which finds the three children by id in order and
 * throws with the first missing id's resource name. Otherwise bind builds a binding in which the
 * root also appears as tvLayoutCourseName.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.home.R;

public final class HomeItemHomeExpandTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAllInfo;

  @NonNull
  public final TextView tvFloorTitle;

  /**
   * Refers to the root itself, so this field and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout tvLayoutCourseName;

  private HomeItemHomeExpandTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvAllInfo, @NonNull TextView tvFloorTitle,
      @NonNull ConstraintLayout tvLayoutCourseName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvAllInfo = tvAllInfo;
    this.tvFloorTitle = tvFloorTitle;
    this.tvLayoutCourseName = tvLayoutCourseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHomeExpandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeExpandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, always reaches bind, because attaching is a separate
    // addView call.
    View root = inflater.inflate(R.layout.home_item_home_expand_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeExpandTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.ivArrow;
      // The implicit cast from the generic lookup means a non-ImageView with this id throws
      // ClassCastException rather than breaking out.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvAllInfo;
      TextView tvAllInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAllInfo == null) {
        break missingId;
      }

      id = R.id.tvFloorTitle;
      TextView tvFloorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorTitle == null) {
        break missingId;
      }

      // Needs no lookup: the root is cast directly, after all three children have been found.
      ConstraintLayout tvLayoutCourseName = (ConstraintLayout) rootView;

      return new HomeItemHomeExpandTitleBinding((ConstraintLayout) rootView, ivArrow, tvAllInfo,
          tvFloorTitle, tvLayoutCourseName);
    }
    // getResourceName gives the full package:type/entry name of whichever id failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
