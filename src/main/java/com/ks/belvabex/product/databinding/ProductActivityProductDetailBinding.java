/*
 * Gives typed access to the views of the product_activity_product_detail layout. Either inflate
 * overload builds the view tree from that layout and passes its root to bind, and a caller holding
 * an already inflated tree can call bind directly. bind searches under the root for each required
 * id in a fixed order. It throws a NullPointerException naming the first id it cannot find, and
 * otherwise hands every view to the private constructor. All fields are final and set once there,
 * so a binding keeps pointing at the same views.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.TitleBar;
import com.ks.belvabex.product.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ProductActivityProductDetailBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, cast to RelativeLayout there; getRoot returns it with that
   * type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBar htbTitle;

  @NonNull
  public final MagicIndicator indicatorTab;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llIndicatorTab;

  @NonNull
  public final LinearLayout llSignUp;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * Same object as rootView: bind takes it from the root itself instead of a child lookup, so it
   * is never searched for and cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout parentLay;

  @NonNull
  public final LinearLayout topBarLay;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvToolTitle;

  private ProductActivityProductDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBar htbTitle, @NonNull MagicIndicator indicatorTab,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llIndicatorTab,
      @NonNull LinearLayout llSignUp, @NonNull NestedScrollView nsvContent,
      @NonNull RelativeLayout parentLay, @NonNull LinearLayout topBarLay, @NonNull TextView tvSignUp,
      @NonNull TextView tvToolTitle) {
    this.rootView = rootView;
    this.htbTitle = htbTitle;
    this.indicatorTab = indicatorTab;
    this.llContainer = llContainer;
    this.llIndicatorTab = llIndicatorTab;
    this.llSignUp = llSignUp;
    this.nsvContent = nsvContent;
    this.parentLay = parentLay;
    this.topBarLay = topBarLay;
    this.tvSignUp = tvSignUp;
    this.tvToolTitle = tvToolTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than parent;
    // parent still supplies layout params, and attaching happens in the step below. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.product_activity_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActivityProductDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id changes before each lookup, so when several views are missing, the order of these
      // checks decides which one the exception names.
      id = R.id.htb_title;
      TitleBar htbTitle = ViewBindings.findChildViewById(rootView, id);
      if (htbTitle == null) {
        break missingId;
      }

      id = R.id.indicator_tab;
      MagicIndicator indicatorTab = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTab == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_indicator_tab;
      LinearLayout llIndicatorTab = ViewBindings.findChildViewById(rootView, id);
      if (llIndicatorTab == null) {
        break missingId;
      }

      id = R.id.ll_sign_up;
      LinearLayout llSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llSignUp == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, not the
      // missing-view NullPointerException.
      RelativeLayout parentLay = (RelativeLayout) rootView;

      id = R.id.topBarLay;
      LinearLayout topBarLay = ViewBindings.findChildViewById(rootView, id);
      if (topBarLay == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_tool_title;
      TextView tvToolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolTitle == null) {
        break missingId;
      }

      return new ProductActivityProductDetailBinding((RelativeLayout) rootView, htbTitle,
          indicatorTab, llContainer, llIndicatorTab, llSignUp, nsvContent, parentLay, topBarLay,
          tvSignUp, tvToolTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
