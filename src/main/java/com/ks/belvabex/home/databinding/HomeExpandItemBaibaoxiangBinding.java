/*
 * Gives typed access to the views of the home_expand_item_baibaoxiang layout. inflate builds the
 * view tree and hands its root to bind, which may also be called on a root inflated elsewhere.
 * bind looks up the four child views in order and throws on the first one missing. The root itself
 * fills two fields.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;
import com.lihang.ShadowLayout;

public final class HomeExpandItemBaibaoxiangBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Same object as the root returned by getRoot. bind fills it by casting rootView rather than by
   * an ID lookup, so it can never be reported missing.
   */
  @NonNull
  public final ShadowLayout itemContainer;

  @NonNull
  public final SimpleDraweeView ivCover;

  /**
   * Declared as a plain View, so any view type carrying the ivCover2 ID satisfies bind.
   */
  @NonNull
  public final View ivCover2;

  @NonNull
  public final TextView tvName;

  private HomeExpandItemBaibaoxiangBinding(@NonNull ShadowLayout rootView,
      @NonNull LinearLayout contentView, @NonNull ShadowLayout itemContainer,
      @NonNull SimpleDraweeView ivCover, @NonNull View ivCover2, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.itemContainer = itemContainer;
    this.ivCover = ivCover;
    this.ivCover2 = ivCover2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeExpandItemBaibaoxiangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeExpandItemBaibaoxiangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_expand_item_baibaoxiang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExpandItemBaibaoxiangBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // A root that is not a ShadowLayout fails here with a ClassCastException, after contentView
      // has already been found.
      ShadowLayout itemContainer = (ShadowLayout) rootView;

      id = R.id.ivCover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCover2;
      View ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new HomeExpandItemBaibaoxiangBinding((ShadowLayout) rootView, contentView,
          itemContainer, ivCover, ivCover2, tvName);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
