/*
 * Gives typed access to the thirteen views of the product_activity_new_or_edit_user_address
 * layout: one Button, three EditTexts, two ImageViews and seven TextViews under a LinearLayout
 * root. Inflation goes through the two inflate overloads and always ends in bind, which resolves
 * every id in a fixed order and passes the results to the private constructor. The first id
 * without a matching view ends binding with a NullPointerException that names it, so no field of a
 * returned instance is null. The fields are final and set once, so the binding keeps the same view
 * objects for its whole life.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.product.R;

/**
 * Implements ViewBinding so code that handles bindings generically can reach the root through
 * getRoot.
 */
public final class ProductActivityNewOrEditUserAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNewOrEditSave;

  @NonNull
  public final EditText edtNewOrEditAddressDetail;

  @NonNull
  public final EditText edtNewOrEditName;

  @NonNull
  public final EditText edtNewOrEditPhoneNumber;

  @NonNull
  public final ImageView imgNewOrEditAddressSelectContent;

  @NonNull
  public final ImageView imgNewOrEditSetDefaultAddress;

  @NonNull
  public final TextView txtNewOrEditAddressDetail;

  @NonNull
  public final TextView txtNewOrEditAddressSelect;

  @NonNull
  public final TextView txtNewOrEditAddressSelectContent;

  @NonNull
  public final TextView txtNewOrEditName;

  @NonNull
  public final TextView txtNewOrEditPhoneNumber;

  @NonNull
  public final TextView txtNewOrEditSetDefaultAddress;

  @NonNull
  public final TextView txtNewOrEditTips;

  /**
   * The arguments follow the same order as the lookups in bind. Adding a view therefore means
   * changing the field, this signature, the lookup and the constructor call together.
   */
  private ProductActivityNewOrEditUserAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNewOrEditSave, @NonNull EditText edtNewOrEditAddressDetail,
      @NonNull EditText edtNewOrEditName, @NonNull EditText edtNewOrEditPhoneNumber,
      @NonNull ImageView imgNewOrEditAddressSelectContent,
      @NonNull ImageView imgNewOrEditSetDefaultAddress, @NonNull TextView txtNewOrEditAddressDetail,
      @NonNull TextView txtNewOrEditAddressSelect,
      @NonNull TextView txtNewOrEditAddressSelectContent, @NonNull TextView txtNewOrEditName,
      @NonNull TextView txtNewOrEditPhoneNumber, @NonNull TextView txtNewOrEditSetDefaultAddress,
      @NonNull TextView txtNewOrEditTips) {
    // Stores references only. The views stay owned by the inflated tree, and this object adds no
    // listeners or state of its own.
    this.rootView = rootView;
    this.btnNewOrEditSave = btnNewOrEditSave;
    this.edtNewOrEditAddressDetail = edtNewOrEditAddressDetail;
    this.edtNewOrEditName = edtNewOrEditName;
    this.edtNewOrEditPhoneNumber = edtNewOrEditPhoneNumber;
    this.imgNewOrEditAddressSelectContent = imgNewOrEditAddressSelectContent;
    this.imgNewOrEditSetDefaultAddress = imgNewOrEditSetDefaultAddress;
    this.txtNewOrEditAddressDetail = txtNewOrEditAddressDetail;
    this.txtNewOrEditAddressSelect = txtNewOrEditAddressSelect;
    this.txtNewOrEditAddressSelectContent = txtNewOrEditAddressSelectContent;
    this.txtNewOrEditName = txtNewOrEditName;
    this.txtNewOrEditPhoneNumber = txtNewOrEditPhoneNumber;
    this.txtNewOrEditSetDefaultAddress = txtNewOrEditSetDefaultAddress;
    this.txtNewOrEditTips = txtNewOrEditTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActivityNewOrEditUserAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the result is a detached tree that the
    // caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityNewOrEditUserAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. An attaching inflate would return parent, and bind would
    // then search the wrong root and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.product_activity_new_or_edit_user_address, parent, false);
    if (attachToParent) {
      // parent is annotated nullable but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActivityNewOrEditUserAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, so on a break the id left behind is the one that
    // failed. The block's label is separate from the String of the same name declared after it.
    missingId: {
      id = R.id.btn_new_or_edit_save;
      Button btnNewOrEditSave = ViewBindings.findChildViewById(rootView, id);
      if (btnNewOrEditSave == null) {
        break missingId;
      }

      id = R.id.edt_new_or_edit_address_detail;
      // The three EditTexts are checked before either ImageView. A layout missing both
      // edt_new_or_edit_name and img_new_or_edit_set_default_address therefore reports only the
      // EditText.
      EditText edtNewOrEditAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (edtNewOrEditAddressDetail == null) {
        break missingId;
      }

      id = R.id.edt_new_or_edit_name;
      EditText edtNewOrEditName = ViewBindings.findChildViewById(rootView, id);
      if (edtNewOrEditName == null) {
        break missingId;
      }

      id = R.id.edt_new_or_edit_phone_number;
      EditText edtNewOrEditPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNewOrEditPhoneNumber == null) {
        break missingId;
      }

      id = R.id.img_new_or_edit_address_select_content;
      ImageView imgNewOrEditAddressSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (imgNewOrEditAddressSelectContent == null) {
        break missingId;
      }

      id = R.id.img_new_or_edit_set_default_address;
      ImageView imgNewOrEditSetDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgNewOrEditSetDefaultAddress == null) {
        break missingId;
      }

      id = R.id.txt_new_or_edit_address_detail;
      TextView txtNewOrEditAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtNewOrEditAddressDetail == null) {
        break missingId;
      }

      id = R.id.txt_new_or_edit_address_select;
      TextView txtNewOrEditAddressSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtNewOrEditAddressSelect == null) {
        break missingId;
      }

      id = R.id.txt_new_or_edit_address_select_content;
      TextView txtNewOrEditAddressSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (txtNewOrEditAddressSelectContent == null) {
        break missingId;
      }

      id = R.id.txt_new_or_edit_name;
      TextView txtNewOrEditName = ViewBindings.findChildViewById(rootView, id);
      if (txtNewOrEditName == null) {
        break missingId;
      }

      id = R.id.txt_new_or_edit_phone_number;
      TextView txtNewOrEditPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNewOrEditPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_new_or_edit_set_default_address;
      TextView txtNewOrEditSetDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtNewOrEditSetDefaultAddress == null) {
        break missingId;
      }

      id = R.id.txt_new_or_edit_tips;
      TextView txtNewOrEditTips = ViewBindings.findChildViewById(rootView, id);
      if (txtNewOrEditTips == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's top element is a LinearLayout. Binding a root
      // of another class fails here with ClassCastException, after all thirteen lookups have
      // succeeded.
      return new ProductActivityNewOrEditUserAddressBinding((LinearLayout) rootView,
          btnNewOrEditSave, edtNewOrEditAddressDetail, edtNewOrEditName, edtNewOrEditPhoneNumber,
          imgNewOrEditAddressSelectContent, imgNewOrEditSetDefaultAddress, txtNewOrEditAddressDetail,
          txtNewOrEditAddressSelect, txtNewOrEditAddressSelectContent, txtNewOrEditName,
          txtNewOrEditPhoneNumber, txtNewOrEditSetDefaultAddress, txtNewOrEditTips);
    }
    // Example: if every view through txt_new_or_edit_set_default_address is found but
    // txt_new_or_edit_tips is not, id is R.id.txt_new_or_edit_tips. getResourceName turns it into
    // the readable name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
