/*
 * Binds the four child views of the home_expand_item_jinggangwei layout, whose root is a
 * ShadowLayout, into final fields. Both inflate overloads funnel into bind, which can also take a
 * root built elsewhere. bind resolves ivArrow, ivIcon, layItemParent and tvName in that order and
 * throws, naming the first one that is absent.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;
import com.lihang.ShadowLayout;

public final class HomeExpandItemJinggangweiBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot with its ShadowLayout type kept so callers need no cast.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SimpleDraweeView ivIcon;

  @NonNull
  public final LinearLayout layItemParent;

  @NonNull
  public final TextView tvName;

  private HomeExpandItemJinggangweiBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivArrow, @NonNull SimpleDraweeView ivIcon,
      @NonNull LinearLayout layItemParent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.layItemParent = layItemParent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeExpandItemJinggangweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeExpandItemJinggangweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is what bind expects. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.home_expand_item_jinggangwei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExpandItemJinggangweiBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next ID in id before the lookup, so a break carries out exactly the ID
    // that failed.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      SimpleDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layItemParent;
      LinearLayout layItemParent = ViewBindings.findChildViewById(rootView, id);
      if (layItemParent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ShadowLayout. Otherwise a ClassCastException is
      // thrown after all four lookups succeed.
      return new HomeExpandItemJinggangweiBinding((ShadowLayout) rootView, ivArrow, ivIcon,
          layItemParent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
