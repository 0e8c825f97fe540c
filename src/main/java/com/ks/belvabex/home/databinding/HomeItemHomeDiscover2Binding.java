/*
 * Binds a two-sided item layout rooted in a ConstraintLayout and exposes twelve child views: two
 * images, six text views, two inner ConstraintLayouts and two ShadowLayouts. Fields without a
 * suffix and those ending in 1 come in pairs, such as img and img1. inflate builds the tree and
 * always routes it through bind. bind resolves every child by id in field order, then either
 * returns a complete binding or throws naming the first id it could not find. All fields are final
 * and non-null after construction.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;
import com.lihang.ShadowLayout;

/**
 * Immutable once built; the private constructor leaves bind as the only way to create one.
 */
public final class HomeItemHomeDiscover2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView img;

  @NonNull
  public final SimpleDraweeView img1;

  @NonNull
  public final TextView llHadSignUp;

  @NonNull
  public final TextView llHadSignUp1;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final TextView llTry;

  @NonNull
  public final TextView llTry1;

  @NonNull
  public final ShadowLayout sh1;

  @NonNull
  public final ShadowLayout shadowRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  private HomeItemHomeDiscover2Binding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView img, @NonNull SimpleDraweeView img1, @NonNull TextView llHadSignUp,
      @NonNull TextView llHadSignUp1, @NonNull ConstraintLayout llLeft,
      @NonNull ConstraintLayout llRight, @NonNull TextView llTry, @NonNull TextView llTry1,
      @NonNull ShadowLayout sh1, @NonNull ShadowLayout shadowRight, @NonNull TextView tvName,
      @NonNull TextView tvName1) {
    this.rootView = rootView;
    this.img = img;
    this.img1 = img1;
    this.llHadSignUp = llHadSignUp;
    this.llHadSignUp1 = llHadSignUp1;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llTry = llTry;
    this.llTry1 = llTry1;
    this.sh1 = sh1;
    this.shadowRight = shadowRight;
    this.tvName = tvName;
    this.tvName1 = tvName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHomeDiscover2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeDiscover2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps the parent's layout params on the root and leaves
    // attaching to the next step. addView needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.home_item_home_discover_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeDiscover2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    // The twelve lookups run in the same order as the fields, and each overwrites id before it
    // searches.
    missingId: {
      id = R.id.img;
      SimpleDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img1;
      SimpleDraweeView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.ll_had_sign_up;
      TextView llHadSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llHadSignUp == null) {
        break missingId;
      }

      id = R.id.ll_had_sign_up1;
      TextView llHadSignUp1 = ViewBindings.findChildViewById(rootView, id);
      if (llHadSignUp1 == null) {
        break missingId;
      }

      id = R.id.ll_left;
      // The declared type of the local drives the implicit cast on the generic result. An ll_left
      // view that is not a ConstraintLayout therefore fails with ClassCastException, not a null.
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_try;
      TextView llTry = ViewBindings.findChildViewById(rootView, id);
      if (llTry == null) {
        break missingId;
      }

      id = R.id.ll_try1;
      TextView llTry1 = ViewBindings.findChildViewById(rootView, id);
      if (llTry1 == null) {
        break missingId;
      }

      id = R.id.sh1;
      // Lookups search the whole subtree below the root, so these ShadowLayouts may sit at any
      // depth.
      ShadowLayout sh1 = ViewBindings.findChildViewById(rootView, id);
      if (sh1 == null) {
        break missingId;
      }

      id = R.id.shadow_right;
      ShadowLayout shadowRight = ViewBindings.findChildViewById(rootView, id);
      if (shadowRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      // Reaching here means all twelve lookups returned views. The root cast comes last, so a root
      // of the wrong class shows up only now.
      return new HomeItemHomeDiscover2Binding((ConstraintLayout) rootView, img, img1, llHadSignUp,
          llHadSignUp1, llLeft, llRight, llTry, llTry1, sh1, shadowRight, tvName, tvName1);
    }
    // Example: if img1 and tv_name1 are both absent, id still holds img1's id, since the break at
    // img1 skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
