/*
 * Gives typed access to the mine_dialog_age_select layout: a CardView root containing an
 * OnlyYearMonthWheelDatePicker and two TextViews. inflate builds the tree and passes it to bind.
 * bind finds each child among the root's descendants and throws if any is missing, so every field
 * of a returned binding is set.
 */
package com.ks.belvabex.mine.databinding;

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
import com.ks.belvabex.mine.R;

public final class MineDialogAgeSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final OnlyYearMonthWheelDatePicker datepickerDialogAgeSelect;

  @NonNull
  public final TextView txtDialogAgeSelectCancel;

  @NonNull
  public final TextView txtDialogAgeSelectComplete;

  private MineDialogAgeSelectBinding(@NonNull CardView rootView,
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
  public static MineDialogAgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogAgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated root itself rather than
    // parent; attachment, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_dialog_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogAgeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The picker is checked first, then cancel, then complete; whichever lookup first comes back
    // null is the one named in the exception.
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

      // The cast requires the layout root to be a CardView.
      return new MineDialogAgeSelectBinding((CardView) rootView, datepickerDialogAgeSelect,
          txtDialogAgeSelectCancel, txtDialogAgeSelectComplete);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName expands
    // it to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
