/*
 * Gives typed access to the views of the product_activity_register_success layout, several of them
 * from the carbon widget library. Both inflate overloads build the tree from that layout and pass
 * its root to bind, which can also be called on a tree inflated elsewhere. bind looks up fifteen
 * required ids in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it passes every view to the private constructor.
 * The root must be a carbon LinearLayout, since bind casts it to that type.
 */
package com.ks.belvabex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.Button;
import carbon.widget.FrameLayout;
import carbon.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.product.R;

public final class ProductActivityRegisterSuccessBinding implements ViewBinding {
  /**
   * Root of the tree, typed as the carbon LinearLayout imported at the top, not the android one;
   * getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as android.widget.TextView, so the lookup accepts any TextView subclass under this id.
   */
  @NonNull
  public final TextView btnRegisterSuccessBottomCopy;

  /**
   * A carbon FrameLayout; a plain android FrameLayout under this id would fail the cast in bind.
   */
  @NonNull
  public final FrameLayout flSendWechat;

  @NonNull
  public final SimpleDraweeView imgRegisterSuccessBigTeacherIcon;

  @NonNull
  public final ImageView ivSignUpSuccessWechatIcon;

  @NonNull
  public final LinearLayout llSendTeacherWechat;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout llayoutRegisterSuccessTop;

  /**
   * Typed as plain View, so any kind of view under this id passes bind; callers must cast to use
   * anything beyond View methods.
   */
  @NonNull
  public final View toolbar;

  /**
   * Written with its full name because the android TextView is also imported; the three carbon
   * TextView fields and the two android ones are different types.
   */
  @NonNull
  public final carbon.widget.TextView tvTeacherIntroduction;

  /**
   * Both time fields are carbon Buttons; their declared type, not their name, is what the cast in
   * bind enforces.
   */
  @NonNull
  public final Button tvTimeMinutes;

  @NonNull
  public final Button tvTimeSeconds;

  @NonNull
  public final carbon.widget.TextView tvWhiteBorder;

  @NonNull
  public final carbon.widget.TextView txtRegisterSuccessBigTeacherName;

  @NonNull
  public final TextView txtRegisterSuccessBigTips;

  /**
   * Also plain View, like toolbar, so bind only requires that some view carries this id.
   */
  @NonNull
  public final View viewRegisterSuccess;

  private ProductActivityRegisterSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRegisterSuccessBottomCopy, @NonNull FrameLayout flSendWechat,
      @NonNull SimpleDraweeView imgRegisterSuccessBigTeacherIcon,
      @NonNull ImageView ivSignUpSuccessWechatIcon, @NonNull LinearLayout llSendTeacherWechat,
      @NonNull LinearLayout llTimer, @NonNull LinearLayout llayoutRegisterSuccessTop,
      @NonNull View toolbar, @NonNull carbon.widget.TextView tvTeacherIntroduction,
      @NonNull Button tvTimeMinutes, @NonNull Button tvTimeSeconds,
      @NonNull carbon.widget.TextView tvWhiteBorder,
      @NonNull carbon.widget.TextView txtRegisterSuccessBigTeacherName,
      @NonNull TextView txtRegisterSuccessBigTips, @NonNull View viewRegisterSuccess) {
    this.rootView = rootView;
    this.btnRegisterSuccessBottomCopy = btnRegisterSuccessBottomCopy;
    this.flSendWechat = flSendWechat;
    this.imgRegisterSuccessBigTeacherIcon = imgRegisterSuccessBigTeacherIcon;
    this.ivSignUpSuccessWechatIcon = ivSignUpSuccessWechatIcon;
    this.llSendTeacherWechat = llSendTeacherWechat;
    this.llTimer = llTimer;
    this.llayoutRegisterSuccessTop = llayoutRegisterSuccessTop;
    this.toolbar = toolbar;
    this.tvTeacherIntroduction = tvTeacherIntroduction;
    this.tvTimeMinutes = tvTimeMinutes;
    this.tvTimeSeconds = tvTimeSeconds;
    this.tvWhiteBorder = tvWhiteBorder;
    this.txtRegisterSuccessBigTeacherName = txtRegisterSuccessBigTeacherName;
    this.txtRegisterSuccessBigTips = txtRegisterSuccessBigTips;
    this.viewRegisterSuccess = viewRegisterSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no layout params from a container are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root itself afterwards, so the returned root
    // is the layout's root, not parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.product_activity_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActivityRegisterSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before the lookup; the first absent view in this order is the one
      // reported, even if later ones are missing too.
      id = R.id.btn_register_success_bottom_copy;
      // Assigning the result to this type casts it, so a view of another type under the id throws
      // ClassCastException instead of taking the missing-view path.
      TextView btnRegisterSuccessBottomCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterSuccessBottomCopy == null) {
        break missingId;
      }

      id = R.id.flSendWechat;
      FrameLayout flSendWechat = ViewBindings.findChildViewById(rootView, id);
      if (flSendWechat == null) {
        break missingId;
      }

      id = R.id.img_register_success_big_teacher_icon;
      SimpleDraweeView imgRegisterSuccessBigTeacherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRegisterSuccessBigTeacherIcon == null) {
        break missingId;
      }

      id = R.id.ivSignUpSuccessWechatIcon;
      ImageView ivSignUpSuccessWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSignUpSuccessWechatIcon == null) {
        break missingId;
      }

      id = R.id.llSendTeacherWechat;
      LinearLayout llSendTeacherWechat = ViewBindings.findChildViewById(rootView, id);
      if (llSendTeacherWechat == null) {
        break missingId;
      }

      id = R.id.llTimer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.llayout_register_success_top;
      LinearLayout llayoutRegisterSuccessTop = ViewBindings.findChildViewById(rootView, id);
      if (llayoutRegisterSuccessTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTeacherIntroduction;
      carbon.widget.TextView tvTeacherIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherIntroduction == null) {
        break missingId;
      }

      id = R.id.tvTimeMinutes;
      Button tvTimeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMinutes == null) {
        break missingId;
      }

      id = R.id.tvTimeSeconds;
      Button tvTimeSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSeconds == null) {
        break missingId;
      }

      id = R.id.tvWhiteBorder;
      carbon.widget.TextView tvWhiteBorder = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBorder == null) {
        break missingId;
      }

      id = R.id.txt_register_success_big_teacher_name;
      carbon.widget.TextView txtRegisterSuccessBigTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterSuccessBigTeacherName == null) {
        break missingId;
      }

      id = R.id.txt_register_success_big_tips;
      TextView txtRegisterSuccessBigTips = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterSuccessBigTips == null) {
        break missingId;
      }

      id = R.id.view_register_success;
      View viewRegisterSuccess = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterSuccess == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a carbon LinearLayout.
      return new ProductActivityRegisterSuccessBinding((LinearLayout) rootView,
          btnRegisterSuccessBottomCopy, flSendWechat, imgRegisterSuccessBigTeacherIcon,
          ivSignUpSuccessWechatIcon, llSendTeacherWechat, llTimer, llayoutRegisterSuccessTop,
          toolbar, tvTeacherIntroduction, tvTimeMinutes, tvTimeSeconds, tvWhiteBorder,
          txtRegisterSuccessBigTeacherName, txtRegisterSuccessBigTips, viewRegisterSuccess);
    }
    // Reached only through a break; the resource name in the message shows which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
