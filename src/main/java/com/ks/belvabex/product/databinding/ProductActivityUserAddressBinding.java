/*
 * Gives typed access to the views of the product_activity_user_address layout, including a
 * SwipeRecyclerView. Both inflate overloads build the tree and pass its root to bind, which can
 * also wrap a tree inflated elsewhere. bind requires all seven ids and throws a
 * NullPointerException naming the first one absent in its check order. Otherwise it passes the
 * views, with the root cast to LinearLayout, to the private constructor.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.product.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ProductActivityUserAddressBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind; getRoot returns it as an android LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProductNewUserAddress;

  /**
   * Declared as TextView, so bind accepts any TextView subclass under this id, a Button included.
   */
  @NonNull
  public final TextView btnProductNewUserAddressEmpty;

  @NonNull
  public final ImageView imgProductNewUserAddressEmpty;

  @NonNull
  public final LinearLayout llayoutProductNewUserAddressContent;

  /**
   * Typed LinearLayout; the lookup casts to it, so a view of another layout type under this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout rlayoutProductNewUserAddressEmpty;

  /**
   * Found by id like the others; bind only checks that it exists and has this type, not its
   * adapter or contents.
   */
  @NonNull
  public final SwipeRecyclerView rvProductUserAddress;

  @NonNull
  public final TextView txtProductNewUserAddressEmpty;

  /**
   * Private; bind calls it only after all seven lookups return non-null.
   */
  private ProductActivityUserAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnProductNewUserAddress, @NonNull TextView btnProductNewUserAddressEmpty,
      @NonNull ImageView imgProductNewUserAddressEmpty,
      @NonNull LinearLayout llayoutProductNewUserAddressContent,
      @NonNull LinearLayout rlayoutProductNewUserAddressEmpty,
      @NonNull SwipeRecyclerView rvProductUserAddress,
      @NonNull TextView txtProductNewUserAddressEmpty) {
    this.rootView = rootView;
    this.btnProductNewUserAddress = btnProductNewUserAddress;
    this.btnProductNewUserAddressEmpty = btnProductNewUserAddressEmpty;
    this.imgProductNewUserAddressEmpty = imgProductNewUserAddressEmpty;
    this.llayoutProductNewUserAddressContent = llayoutProductNewUserAddressContent;
    this.rlayoutProductNewUserAddressEmpty = rlayoutProductNewUserAddressEmpty;
    this.rvProductUserAddress = rvProductUserAddress;
    this.txtProductNewUserAddressEmpty = txtProductNewUserAddressEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActivityUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so the layout's root comes back rather than parent; the step below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.product_activity_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActivityUserAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id first keeps it pointing at this lookup if the view is absent; with several
      // absent, the earliest in this order is reported.
      id = R.id.btn_product_new_user_address;
      Button btnProductNewUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnProductNewUserAddress == null) {
        break missingId;
      }

      id = R.id.btn_product_new_user_address_empty;
      TextView btnProductNewUserAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnProductNewUserAddressEmpty == null) {
        break missingId;
      }

      id = R.id.img_product_new_user_address_empty;
      ImageView imgProductNewUserAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgProductNewUserAddressEmpty == null) {
        break missingId;
      }

      id = R.id.llayout_product_new_user_address_content;
      LinearLayout llayoutProductNewUserAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (llayoutProductNewUserAddressContent == null) {
        break missingId;
      }

      id = R.id.rlayout_product_new_user_address_empty;
      LinearLayout rlayoutProductNewUserAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutProductNewUserAddressEmpty == null) {
        break missingId;
      }

      id = R.id.rv_product_user_address;
      SwipeRecyclerView rvProductUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvProductUserAddress == null) {
        break missingId;
      }

      id = R.id.txt_product_new_user_address_empty;
      TextView txtProductNewUserAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNewUserAddressEmpty == null) {
        break missingId;
      }

      // All seven views were found; the root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new ProductActivityUserAddressBinding((LinearLayout) rootView,
          btnProductNewUserAddress, btnProductNewUserAddressEmpty, imgProductNewUserAddressEmpty,
          llayoutProductNewUserAddressContent, rlayoutProductNewUserAddressEmpty,
          rvProductUserAddress, txtProductNewUserAddressEmpty);
    }
    // Reached only by a break; getResourceName gives the full resource name of the absent id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
