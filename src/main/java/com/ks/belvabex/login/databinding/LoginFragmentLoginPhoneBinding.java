/*
 * Wraps the phone-login layout, giving typed, non-null access to its root ConstraintLayout and
 * eleven child views. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up every
 * child by id in a fixed order and builds the object only when all are found; otherwise it throws
 * naming the first missing id. The fields are final, so they never change once the binding is
 * built.
 */
package com.ks.belvabex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.login.R;

public final class LoginFragmentLoginPhoneBinding implements ViewBinding {
  /**
   * The top view of the layout; held privately and handed out only through getRoot, so callers
   * reach it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLoginGetSmscode;

  @NonNull
  public final CheckBox checkView;

  @NonNull
  public final EditText edtLoginPhoneMobile;

  @NonNull
  public final ImageView imgLoginPhoneClearNumber;

  @NonNull
  public final LinearLayout llayoutLoginBottomFirstProtocol;

  @NonNull
  public final LinearLayout llayoutLoginBottomSecondProtocol;

  @NonNull
  public final TextView txtLoginBottomThirdProtocol;

  @NonNull
  public final TextView txtLoginChilldrenProtocol;

  @NonNull
  public final TextView txtLoginPhoneTitle;

  @NonNull
  public final TextView txtLoginServiceProtocol;

  @NonNull
  public final TextView txtLoginUserProtocol;

  /**
   * Private so that instances come only from bind, which has already checked that each view is
   * present.
   */
  private LoginFragmentLoginPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLoginGetSmscode, @NonNull CheckBox checkView,
      @NonNull EditText edtLoginPhoneMobile, @NonNull ImageView imgLoginPhoneClearNumber,
      @NonNull LinearLayout llayoutLoginBottomFirstProtocol,
      @NonNull LinearLayout llayoutLoginBottomSecondProtocol,
      @NonNull TextView txtLoginBottomThirdProtocol, @NonNull TextView txtLoginChilldrenProtocol,
      @NonNull TextView txtLoginPhoneTitle, @NonNull TextView txtLoginServiceProtocol,
      @NonNull TextView txtLoginUserProtocol) {
    this.rootView = rootView;
    this.btnLoginGetSmscode = btnLoginGetSmscode;
    this.checkView = checkView;
    this.edtLoginPhoneMobile = edtLoginPhoneMobile;
    this.imgLoginPhoneClearNumber = imgLoginPhoneClearNumber;
    this.llayoutLoginBottomFirstProtocol = llayoutLoginBottomFirstProtocol;
    this.llayoutLoginBottomSecondProtocol = llayoutLoginBottomSecondProtocol;
    this.txtLoginBottomThirdProtocol = txtLoginBottomThirdProtocol;
    this.txtLoginChilldrenProtocol = txtLoginChilldrenProtocol;
    this.txtLoginPhoneTitle = txtLoginPhoneTitle;
    this.txtLoginServiceProtocol = txtLoginServiceProtocol;
    this.txtLoginUserProtocol = txtLoginUserProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes in XML are not turned into layout params; use
    // the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // for the root from it, while adding the root is left to the next step; this gives one path
    // for both attach choices.
    View root = inflater.inflate(R.layout.login_fragment_login_phone, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentLoginPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Every lookup that fails breaks out of this labeled block with id still holding that view's
    // id, and the code after the block turns it into an error. For example, if check_view is
    // absent, id is R.id.check_view at the break, the button found just before is dropped, and the
    // message names check_view's resource.
    missingId: {
      id = R.id.btn_login_get_smscode;
      TextView btnLoginGetSmscode = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGetSmscode == null) {
        break missingId;
      }

      id = R.id.check_view;
      CheckBox checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.edt_login_phone_mobile;
      EditText edtLoginPhoneMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginPhoneMobile == null) {
        break missingId;
      }

      id = R.id.img_login_phone_clear_number;
      ImageView imgLoginPhoneClearNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginPhoneClearNumber == null) {
        break missingId;
      }

      id = R.id.llayout_login_bottom_first_protocol;
      LinearLayout llayoutLoginBottomFirstProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llayoutLoginBottomFirstProtocol == null) {
        break missingId;
      }

      id = R.id.llayout_login_bottom_second_protocol;
      LinearLayout llayoutLoginBottomSecondProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llayoutLoginBottomSecondProtocol == null) {
        break missingId;
      }

      id = R.id.txt_login_bottom_third_protocol;
      TextView txtLoginBottomThirdProtocol = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginBottomThirdProtocol == null) {
        break missingId;
      }

      id = R.id.txt_login_chilldren_protocol;
      TextView txtLoginChilldrenProtocol = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginChilldrenProtocol == null) {
        break missingId;
      }

      id = R.id.txt_login_phone_title;
      TextView txtLoginPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginPhoneTitle == null) {
        break missingId;
      }

      id = R.id.txt_login_service_protocol;
      TextView txtLoginServiceProtocol = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginServiceProtocol == null) {
        break missingId;
      }

      id = R.id.txt_login_user_protocol;
      TextView txtLoginUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginUserProtocol == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the bound root to be a
      // ConstraintLayout, or it fails with ClassCastException.
      return new LoginFragmentLoginPhoneBinding((ConstraintLayout) rootView, btnLoginGetSmscode,
          checkView, edtLoginPhoneMobile, imgLoginPhoneClearNumber, llayoutLoginBottomFirstProtocol,
          llayoutLoginBottomSecondProtocol, txtLoginBottomThirdProtocol, txtLoginChilldrenProtocol,
          txtLoginPhoneTitle, txtLoginServiceProtocol, txtLoginUserProtocol);
    }
    // getResourceName gives the full package, type and entry name, so the message points to the
    // exact layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
