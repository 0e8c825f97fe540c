/*
 * Binds the login_fragment_improve_userinfo layout, whose root is a LinearLayout, to eleven typed
 * child views. inflate builds the tree and hands it to bind. bind looks up every child by id in a
 * fixed order and either returns a binding holding all of them or throws a NullPointerException
 * naming the first id that was absent. The binding keeps no state beyond these final references,
 * so all its fields point into the one view tree it was made from.
 */
package com.ks.belvabex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.login.R;

public final class LoginFragmentImproveUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginImproveBirthdaySelect;

  /**
   * Held as a TextView, so the view under this id must be a TextView or a subclass, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final TextView btnLoginImproveUserinfoConfirm;

  /**
   * Held as a FrameLayout, so any FrameLayout subclass placed under this id in the layout fits
   * here.
   */
  @NonNull
  public final FrameLayout cardvidewLoginImproveUserinfoCardvidew;

  @NonNull
  public final EditText edtLoginImproveNickname;

  @NonNull
  public final ImageView imgLoginImproveBoy;

  @NonNull
  public final ImageView imgLoginImproveGirl;

  @NonNull
  public final LinearLayout llayoutLoginImproveBoy;

  @NonNull
  public final LinearLayout llayoutLoginImproveGirl;

  @NonNull
  public final TextView txtLoginImproveBoy;

  @NonNull
  public final TextView txtLoginImproveGirl;

  @NonNull
  public final TextView txtLoginImproveUserinfoTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LoginFragmentImproveUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoginImproveBirthdaySelect, @NonNull TextView btnLoginImproveUserinfoConfirm,
      @NonNull FrameLayout cardvidewLoginImproveUserinfoCardvidew,
      @NonNull EditText edtLoginImproveNickname, @NonNull ImageView imgLoginImproveBoy,
      @NonNull ImageView imgLoginImproveGirl, @NonNull LinearLayout llayoutLoginImproveBoy,
      @NonNull LinearLayout llayoutLoginImproveGirl, @NonNull TextView txtLoginImproveBoy,
      @NonNull TextView txtLoginImproveGirl, @NonNull TextView txtLoginImproveUserinfoTitle) {
    this.rootView = rootView;
    this.btnLoginImproveBirthdaySelect = btnLoginImproveBirthdaySelect;
    this.btnLoginImproveUserinfoConfirm = btnLoginImproveUserinfoConfirm;
    this.cardvidewLoginImproveUserinfoCardvidew = cardvidewLoginImproveUserinfoCardvidew;
    this.edtLoginImproveNickname = edtLoginImproveNickname;
    this.imgLoginImproveBoy = imgLoginImproveBoy;
    this.imgLoginImproveGirl = imgLoginImproveGirl;
    this.llayoutLoginImproveBoy = llayoutLoginImproveBoy;
    this.llayoutLoginImproveGirl = llayoutLoginImproveGirl;
    this.txtLoginImproveBoy = txtLoginImproveBoy;
    this.txtLoginImproveGirl = txtLoginImproveGirl;
    this.txtLoginImproveUserinfoTitle = txtLoginImproveUserinfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentImproveUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root gets no layout params from a parent until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentImproveUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while false defers attaching to the next step; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_fragment_improve_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentImproveUserinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The order of the checks decides which id is reported when several are missing. For example,
    // if both the nickname field and the title were gone, the message names
    // edt_login_improve_nickname, because it is checked fourth and the title last.
    missingId: {
      id = R.id.btn_login_improve_birthday_select;
      Button btnLoginImproveBirthdaySelect = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginImproveBirthdaySelect == null) {
        break missingId;
      }

      id = R.id.btn_login_improve_userinfo_confirm;
      TextView btnLoginImproveUserinfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginImproveUserinfoConfirm == null) {
        break missingId;
      }

      id = R.id.cardvidew_login_improve_userinfo_cardvidew;
      FrameLayout cardvidewLoginImproveUserinfoCardvidew = ViewBindings.findChildViewById(rootView, id);
      if (cardvidewLoginImproveUserinfoCardvidew == null) {
        break missingId;
      }

      id = R.id.edt_login_improve_nickname;
      EditText edtLoginImproveNickname = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginImproveNickname == null) {
        break missingId;
      }

      id = R.id.img_login_improve_boy;
      ImageView imgLoginImproveBoy = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginImproveBoy == null) {
        break missingId;
      }

      id = R.id.img_login_improve_girl;
      ImageView imgLoginImproveGirl = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginImproveGirl == null) {
        break missingId;
      }

      id = R.id.llayout_login_improve_boy;
      LinearLayout llayoutLoginImproveBoy = ViewBindings.findChildViewById(rootView, id);
      if (llayoutLoginImproveBoy == null) {
        break missingId;
      }

      id = R.id.llayout_login_improve_girl;
      LinearLayout llayoutLoginImproveGirl = ViewBindings.findChildViewById(rootView, id);
      if (llayoutLoginImproveGirl == null) {
        break missingId;
      }

      id = R.id.txt_login_improve_boy;
      TextView txtLoginImproveBoy = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginImproveBoy == null) {
        break missingId;
      }

      id = R.id.txt_login_improve_girl;
      TextView txtLoginImproveGirl = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginImproveGirl == null) {
        break missingId;
      }

      id = R.id.txt_login_improve_userinfo_title;
      TextView txtLoginImproveUserinfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginImproveUserinfoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LoginFragmentImproveUserinfoBinding((LinearLayout) rootView,
          btnLoginImproveBirthdaySelect, btnLoginImproveUserinfoConfirm,
          cardvidewLoginImproveUserinfoCardvidew, edtLoginImproveNickname, imgLoginImproveBoy,
          imgLoginImproveGirl, llayoutLoginImproveBoy, llayoutLoginImproveGirl, txtLoginImproveBoy,
          txtLoginImproveGirl, txtLoginImproveUserinfoTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends in a name such as
    // id/txt_login_improve_boy rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
