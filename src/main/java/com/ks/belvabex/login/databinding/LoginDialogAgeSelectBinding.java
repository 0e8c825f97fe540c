/*
 * Binds the login_dialog_age_select layout, whose root is a CardView, to a year-and-month wheel
 * picker and to cancel and complete text views. inflate builds the view tree and passes it to
 * bind, which finds each child by id. bind then either returns a binding holding all three or
 * throws, naming the first id it could not find.
 */
package com.ks.belvabex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.widget.curved.OnlyYearMonthWheelDatePicker;
import com.ks.belvabex.login.R;

public final class LoginDialogAgeSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final OnlyYearMonthWheelDatePicker datepickerDialogAgeSelect;

  @NonNull
  public final TextView txtDialogAgeSelectCancel;

  @NonNull
  public final TextView txtDialogAgeSelectComplete;

  private LoginDialogAgeSelectBinding(@NonNull CardView rootView,
      @NonNull OnlyYearMonthWheelDatePicker datepickerDialogAgeSelect,
      @NonNull TextView txtDialogAgeSelectCancel, @NonNull TextView txtDialogAgeSelectComplete) {
    this.rootView = rootView;
    this.datepickerDialogAgeSelect = datepickerDialogAgeSelect;
    this.txtDialogAgeSelectCancel = txtDialogAgeSelectCancel;
    this.txtDialogAgeSelectComplete = txtDialogAgeSelectComplete;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogAgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogAgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies that parent's layout params; attaching is
    // left to the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.login_dialog_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogAgeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup goes through ViewBindings.findChildViewById, which searches the root's children
    // rather than the root itself and returns null instead of throwing.
    missingId: {
      id = R.id.datepicker_dialog_age_select;
      OnlyYearMonthWheelDatePicker datepickerDialogAgeSelect = ViewBindings.findChildViewById(rootView, id);
      if (datepickerDialogAgeSelect == null) {
        break missingId;
      }

      id = R.id.txt_dialog_age_select_cancel;
      TextView txtDialogAgeSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogAgeSelectCancel == null) {
        break missingId;
      }

      id = R.id.txt_dialog_age_select_complete;
      TextView txtDialogAgeSelectComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogAgeSelectComplete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new LoginDialogAgeSelectBinding((CardView) rootView, datepickerDialogAgeSelect,
          txtDialogAgeSelectCancel, txtDialogAgeSelectComplete);
    }
    // Resolves the numeric id to its full resource name so the exception message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
