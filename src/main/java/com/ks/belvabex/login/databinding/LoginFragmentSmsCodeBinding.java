/*
 * Wraps the SMS-code layout, exposing its root ConstraintLayout and six child views, including a
 * VerificationSmsCodeView and a toolbar. The inflate methods create the view tree and hand it to
 * bind, which finds each child by id. bind returns the binding only when all six are present and
 * otherwise throws naming the first missing id.
 */
package com.ks.belvabex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.kotilin.login.VerificationSmsCodeView;
import com.ks.belvabex.login.R;

public final class LoginFragmentSmsCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationSmsCodeView customviewLoginSmsCode;

  @NonNull
  public final LinearLayout llayoutLoginSmsCodeTips;

  /**
   * Typed as plain View, so the lookup for this id accepts any view class in the layout.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView txtLoginSmsCodePhoneNumber;

  @NonNull
  public final TextView txtLoginSmsCodeRetry;

  @NonNull
  public final TextView txtLoginSmsCodeTitle;

  private LoginFragmentSmsCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationSmsCodeView customviewLoginSmsCode,
      @NonNull LinearLayout llayoutLoginSmsCodeTips, @NonNull View toolbar,
      @NonNull TextView txtLoginSmsCodePhoneNumber, @NonNull TextView txtLoginSmsCodeRetry,
      @NonNull TextView txtLoginSmsCodeTitle) {
    this.rootView = rootView;
    this.customviewLoginSmsCode = customviewLoginSmsCode;
    this.llayoutLoginSmsCodeTips = llayoutLoginSmsCodeTips;
    this.toolbar = toolbar;
    this.txtLoginSmsCodePhoneNumber = txtLoginSmsCodePhoneNumber;
    this.txtLoginSmsCodeRetry = txtLoginSmsCodeRetry;
    this.txtLoginSmsCodeTitle = txtLoginSmsCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the phone-login binding, inflation never attaches directly; the parent only supplies
    // layout params, and attachToParent set to true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.login_fragment_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentSmsCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Lookups run in field order, and on the first null the block is left with id set to that
    // view's id. If the toolbar is missing, the custom code view and tips layout are already found
    // but dropped, and the error names the toolbar.
    missingId: {
      id = R.id.customview_login_sms_code;
      VerificationSmsCodeView customviewLoginSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (customviewLoginSmsCode == null) {
        break missingId;
      }

      id = R.id.llayout_login_sms_code_tips;
      LinearLayout llayoutLoginSmsCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (llayoutLoginSmsCodeTips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_login_sms_code_phone_number;
      TextView txtLoginSmsCodePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginSmsCodePhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_login_sms_code_retry;
      TextView txtLoginSmsCodeRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginSmsCodeRetry == null) {
        break missingId;
      }

      id = R.id.txt_login_sms_code_title;
      TextView txtLoginSmsCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginSmsCodeTitle == null) {
        break missingId;
      }

      // Only reached once all six children are found; rootView must be a ConstraintLayout for this
      // cast to succeed.
      return new LoginFragmentSmsCodeBinding((ConstraintLayout) rootView, customviewLoginSmsCode,
          llayoutLoginSmsCodeTips, toolbar, txtLoginSmsCodePhoneNumber, txtLoginSmsCodeRetry,
          txtLoginSmsCodeTitle);
    }
    // Resolves the int id into its resource name so the NullPointerException message is readable
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
