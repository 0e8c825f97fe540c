/*
 * Gives typed access to the five views of the product_dialog_register_success_copy layout, whose
 * root must be a CardView. Both inflate overloads build the tree and pass its root to bind, and
 * bind can also wrap a tree built elsewhere. bind throws a NullPointerException naming the first
 * required id it cannot find, and otherwise builds the binding through the private constructor.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.product.R;

public final class ProductDialogRegisterSuccessCopyBinding implements ViewBinding {
  /**
   * The CardView root; getRoot returns it with that type, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnProductDialogRegisterBigTips;

  /**
   * A SimpleDraweeView; bind checks only that this id holds one, not what image it shows.
   */
  @NonNull
  public final SimpleDraweeView imgProductDialogRegisterGifShow;

  @NonNull
  public final ImageView imgProductDialogRegisterSuccessClose;

  @NonNull
  public final TextView txtProductDialogRegisterBigTips;

  @NonNull
  public final TextView txtProductDialogRegisterCopyTips;

  /**
   * Private; bind reaches it only once all five lookups return non-null.
   */
  private ProductDialogRegisterSuccessCopyBinding(@NonNull CardView rootView,
      @NonNull Button btnProductDialogRegisterBigTips,
      @NonNull SimpleDraweeView imgProductDialogRegisterGifShow,
      @NonNull ImageView imgProductDialogRegisterSuccessClose,
      @NonNull TextView txtProductDialogRegisterBigTips,
      @NonNull TextView txtProductDialogRegisterCopyTips) {
    this.rootView = rootView;
    this.btnProductDialogRegisterBigTips = btnProductDialogRegisterBigTips;
    this.imgProductDialogRegisterGifShow = imgProductDialogRegisterGifShow;
    this.imgProductDialogRegisterSuccessClose = imgProductDialogRegisterSuccessClose;
    this.txtProductDialogRegisterBigTips = txtProductDialogRegisterBigTips;
    this.txtProductDialogRegisterCopyTips = txtProductDialogRegisterCopyTips;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDialogRegisterSuccessCopyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is built detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDialogRegisterSuccessCopyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so inflate returns the layout's root, not parent; attachToParent true
    // then adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.product_dialog_register_success_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDialogRegisterSuccessCopyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the absent view; check order picks
      // which id is reported when several are absent.
      id = R.id.btn_product_dialog_register_big_tips;
      // The assignment casts the found view to Button, so a view of another type here throws
      // ClassCastException, not the missing-view exception.
      Button btnProductDialogRegisterBigTips = ViewBindings.findChildViewById(rootView, id);
      if (btnProductDialogRegisterBigTips == null) {
        break missingId;
      }

      id = R.id.img_product_dialog_register_gif_show;
      SimpleDraweeView imgProductDialogRegisterGifShow = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDialogRegisterGifShow == null) {
        break missingId;
      }

      id = R.id.img_product_dialog_register_success_close;
      ImageView imgProductDialogRegisterSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDialogRegisterSuccessClose == null) {
        break missingId;
      }

      id = R.id.txt_product_dialog_register_big_tips;
      TextView txtProductDialogRegisterBigTips = ViewBindings.findChildViewById(rootView, id);
      if (txtProductDialogRegisterBigTips == null) {
        break missingId;
      }

      id = R.id.txt_product_dialog_register_copy_tips;
      TextView txtProductDialogRegisterCopyTips = ViewBindings.findChildViewById(rootView, id);
      if (txtProductDialogRegisterCopyTips == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a CardView.
      return new ProductDialogRegisterSuccessCopyBinding((CardView) rootView,
          btnProductDialogRegisterBigTips, imgProductDialogRegisterGifShow,
          imgProductDialogRegisterSuccessClose, txtProductDialogRegisterBigTips,
          txtProductDialogRegisterCopyTips);
    }
    // Reached only through a break; the message carries the full resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
