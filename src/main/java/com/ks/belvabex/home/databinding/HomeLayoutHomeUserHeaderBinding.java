/*
 * Binds the user header layout, whose FrameLayout root holds eleven required descendants: two
 * ShadowLayout containers, two SimpleDraweeView images, a LottieAnimationView, a RelativeLayout, a
 * LinearLayout, three text views and a plain shadow view. inflate builds the tree and delegates to
 * bind, which resolves the children one by one in a fixed order and stops at the first absent ID.
 * Callers get either a binding whose every field is non-null or a NullPointerException; a partly
 * filled binding is never returned.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;
import com.lihang.ShadowLayout;

public final class HomeLayoutHomeUserHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout headLay;

  @NonNull
  public final SimpleDraweeView imgLearnUserIcon;

  @NonNull
  public final RelativeLayout llLearnPartner;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LottieAnimationView lottieAnimationDownloadView;

  @NonNull
  public final SimpleDraweeView petStatus;

  @NonNull
  public final ShadowLayout rLay;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvStudyPartner;

  @NonNull
  public final TextView txtLearnUserName;

  @NonNull
  public final View viewHeadShadow;

  private HomeLayoutHomeUserHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout headLay, @NonNull SimpleDraweeView imgLearnUserIcon,
      @NonNull RelativeLayout llLearnPartner, @NonNull LinearLayout llUserInfo,
      @NonNull LottieAnimationView lottieAnimationDownloadView, @NonNull SimpleDraweeView petStatus,
      @NonNull ShadowLayout rLay, @NonNull TextView tvLogin, @NonNull TextView tvStudyPartner,
      @NonNull TextView txtLearnUserName, @NonNull View viewHeadShadow) {
    this.rootView = rootView;
    this.headLay = headLay;
    this.imgLearnUserIcon = imgLearnUserIcon;
    this.llLearnPartner = llLearnPartner;
    this.llUserInfo = llUserInfo;
    this.lottieAnimationDownloadView = lottieAnimationDownloadView;
    this.petStatus = petStatus;
    this.rLay = rLay;
    this.tvLogin = tvLogin;
    this.tvStudyPartner = tvStudyPartner;
    this.txtLearnUserName = txtLearnUserName;
    this.viewHeadShadow = viewHeadShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutHomeUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout width and height attributes have no container to
    // resolve against, so whoever adds the root later decides its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutHomeUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_layout_home_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutHomeUserHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several IDs are missing, only the first one in this
      // sequence is named in the exception.
      id = R.id.headLay;
      // The lookup matches by ID only, and the generic result is cast to ShadowLayout at this
      // assignment; a view with the right ID but another class throws ClassCastException instead
      // of taking the missing-ID path.
      ShadowLayout headLay = ViewBindings.findChildViewById(rootView, id);
      if (headLay == null) {
        break missingId;
      }

      id = R.id.img_learn_user_icon;
      SimpleDraweeView imgLearnUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLearnUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_learn_partner;
      RelativeLayout llLearnPartner = ViewBindings.findChildViewById(rootView, id);
      if (llLearnPartner == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.lottieAnimationDownloadView;
      LottieAnimationView lottieAnimationDownloadView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationDownloadView == null) {
        break missingId;
      }

      id = R.id.pet_status;
      SimpleDraweeView petStatus = ViewBindings.findChildViewById(rootView, id);
      if (petStatus == null) {
        break missingId;
      }

      id = R.id.rLay;
      ShadowLayout rLay = ViewBindings.findChildViewById(rootView, id);
      if (rLay == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvStudyPartner;
      TextView tvStudyPartner = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyPartner == null) {
        break missingId;
      }

      id = R.id.txt_learn_user_name;
      TextView txtLearnUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnUserName == null) {
        break missingId;
      }

      id = R.id.view_head_shadow;
      View viewHeadShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadShadow == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the two ShadowLayout values and the
      // two SimpleDraweeView values share a type, so swapping them would compile but bind the
      // wrong views.
      return new HomeLayoutHomeUserHeaderBinding((FrameLayout) rootView, headLay, imgLearnUserIcon,
          llLearnPartner, llUserInfo, lottieAnimationDownloadView, petStatus, rLay, tvLogin,
          tvStudyPartner, txtLearnUserName, viewHeadShadow);
    }
    // For example, if every view up to tvLogin is found but tvStudyPartner is not, id holds
    // R.id.tvStudyPartner here and the message ends in id/tvStudyPartner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
