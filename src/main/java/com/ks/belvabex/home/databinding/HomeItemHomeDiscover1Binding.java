/*
 * Gives typed access to the seven child views of a card item whose root is a ShadowLayout. Both
 * inflate overloads build the tree from the layout resource and pass the root to bind. bind looks
 * each child up by id in a fixed order and stops at the first miss, throwing with that id's
 * resource name. On success every field is non-null and fixed for the life of the binding, and
 * nothing is looked up again.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;
import com.lihang.ShadowLayout;

/**
 * The constructor is private, so instances come only from bind.
 */
public final class HomeItemHomeDiscover1Binding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final SimpleDraweeView img;

  @NonNull
  public final TextView llHadSignUp;

  @NonNull
  public final TextView llTry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvPriceGray;

  @NonNull
  public final TextView tvPriceRed;

  private HomeItemHomeDiscover1Binding(@NonNull ShadowLayout rootView,
      @NonNull SimpleDraweeView img, @NonNull TextView llHadSignUp, @NonNull TextView llTry,
      @NonNull TextView tvName, @NonNull TextView tvOpenTime, @NonNull TextView tvPriceGray,
      @NonNull TextView tvPriceRed) {
    this.rootView = rootView;
    this.img = img;
    this.llHadSignUp = llHadSignUp;
    this.llTry = llTry;
    this.tvName = tvName;
    this.tvOpenTime = tvOpenTime;
    this.tvPriceGray = tvPriceGray;
    this.tvPriceRed = tvPriceRed;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHomeDiscover1Binding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates with a null parent, so the root's own layout attributes have no
    // container to form layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeDiscover1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflation, so bind always receives the layout root rather
    // than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_home_discover_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeDiscover1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.img;
      // findChildViewById is generic, so its result is cast to SimpleDraweeView on assignment. A
      // view with this id but of another class throws ClassCastException instead of reaching the
      // null check.
      SimpleDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_had_sign_up;
      TextView llHadSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llHadSignUp == null) {
        break missingId;
      }

      id = R.id.ll_try;
      TextView llTry = ViewBindings.findChildViewById(rootView, id);
      if (llTry == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_price_gray;
      TextView tvPriceGray = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceGray == null) {
        break missingId;
      }

      id = R.id.tv_price_red;
      TextView tvPriceRed = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRed == null) {
        break missingId;
      }

      // Casting the root is the last step, so a root of the wrong class shows up only after all
      // seven children were found.
      return new HomeItemHomeDiscover1Binding((ShadowLayout) rootView, img, llHadSignUp, llTry,
          tvName, tvOpenTime, tvPriceGray, tvPriceRed);
    }
    // id holds whichever lookup failed first. With both img and tv_price_red absent, the message
    // names img only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
