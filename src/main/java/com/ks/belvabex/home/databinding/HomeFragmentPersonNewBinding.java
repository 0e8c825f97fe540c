/*
 * Holds typed references to the views of the home_fragment_person_new layout so callers can reach
 * them without searching the tree again. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind finds each required child by ID and either returns a
 * binding whose fields point at those views or throws, naming the first ID it could not find.
 * Every field is final and set once in the private constructor, so a binding describes one
 * inflated tree for its whole life.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;
import carbon.widget.LinearLayout;
import carbon.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.IconTitleRightArrow;
import com.ks.belvabex.home.R;

public final class HomeFragmentPersonNewBinding implements ViewBinding {
  /**
   * The top-level view of the layout, exposed only through getRoot. bind casts the inflated root
   * to CoordinatorLayout, so the layout's outermost element must be of that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnLogin;

  /**
   * This LinearLayout, like the ConstraintLayout and RelativeLayout fields below, is the carbon
   * widget class, not the android.widget one. If the layout declares a different class under this
   * ID, the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout headLay;

  @NonNull
  public final SimpleDraweeView headSmall;

  /**
   * Seven fields share the IconTitleRightArrow type, and bind looks up each one under its own ID.
   */
  @NonNull
  public final IconTitleRightArrow hptAddr;

  @NonNull
  public final IconTitleRightArrow hptCoupon;

  @NonNull
  public final IconTitleRightArrow hptKefu;

  @NonNull
  public final IconTitleRightArrow hptOrder;

  @NonNull
  public final IconTitleRightArrow hptQuestions;

  @NonNull
  public final IconTitleRightArrow hptSetting;

  @NonNull
  public final IconTitleRightArrow hptTeacher;

  @NonNull
  public final ImageView ivSex;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility changes the visibility
   * of every view it references, so one call shows or hides a whole set of views.
   */
  @NonNull
  public final Group layHasLogin;

  @NonNull
  public final Group layNoLogin;

  @NonNull
  public final ConstraintLayout loginCard;

  @NonNull
  public final TextView nameSmall;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final SimpleDraweeView sdvHeadView;

  @NonNull
  public final RelativeLayout secondCard;

  @NonNull
  public final LinearLayout thirdCard;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView topHeadBgView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView userBirthday;

  @NonNull
  public final TextView userName;

  /**
   * The constructor is private, so instances come only from bind, after all lookups have
   * succeeded. It stores the references it is given and checks nothing itself.
   */
  private HomeFragmentPersonNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnEdit, @NonNull TextView btnLogin, @NonNull LinearLayout headLay,
      @NonNull SimpleDraweeView headSmall, @NonNull IconTitleRightArrow hptAddr,
      @NonNull IconTitleRightArrow hptCoupon, @NonNull IconTitleRightArrow hptKefu,
      @NonNull IconTitleRightArrow hptOrder, @NonNull IconTitleRightArrow hptQuestions,
      @NonNull IconTitleRightArrow hptSetting, @NonNull IconTitleRightArrow hptTeacher,
      @NonNull ImageView ivSex, @NonNull Group layHasLogin, @NonNull Group layNoLogin,
      @NonNull ConstraintLayout loginCard, @NonNull TextView nameSmall,
      @NonNull NestedScrollView nestScrollView, @NonNull SimpleDraweeView sdvHeadView,
      @NonNull RelativeLayout secondCard, @NonNull LinearLayout thirdCard,
      @NonNull FrameLayout toolbar, @NonNull ImageView topHeadBgView, @NonNull TextView tvCopy,
      @NonNull TextView tvLogin, @NonNull TextView tvVersion, @NonNull TextView userBirthday,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnLogin = btnLogin;
    this.headLay = headLay;
    this.headSmall = headSmall;
    this.hptAddr = hptAddr;
    this.hptCoupon = hptCoupon;
    this.hptKefu = hptKefu;
    this.hptOrder = hptOrder;
    this.hptQuestions = hptQuestions;
    this.hptSetting = hptSetting;
    this.hptTeacher = hptTeacher;
    this.ivSex = ivSex;
    this.layHasLogin = layHasLogin;
    this.layNoLogin = layNoLogin;
    this.loginCard = loginCard;
    this.nameSmall = nameSmall;
    this.nestScrollView = nestScrollView;
    this.sdvHeadView = sdvHeadView;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.toolbar = toolbar;
    this.topHeadBgView = topHeadBgView;
    this.tvCopy = tvCopy;
    this.tvLogin = tvLogin;
    this.tvVersion = tvVersion;
    this.userBirthday = userBirthday;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentPersonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentPersonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams and the call returns
    // the new root rather than the parent. The explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.home_fragment_person_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentPersonNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The lookups run in the order written, and the first failure ends the search. For example, if
    // both btnLogin and userName are absent, the exception names btnLogin and userName is never
    // searched for.
    missingId: {
      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.headLay;
      LinearLayout headLay = ViewBindings.findChildViewById(rootView, id);
      if (headLay == null) {
        break missingId;
      }

      id = R.id.headSmall;
      SimpleDraweeView headSmall = ViewBindings.findChildViewById(rootView, id);
      if (headSmall == null) {
        break missingId;
      }

      // The hpt_ IDs use underscores while the fields use camel case. The ID, not the field name,
      // decides which view is found.
      id = R.id.hpt_addr;
      IconTitleRightArrow hptAddr = ViewBindings.findChildViewById(rootView, id);
      if (hptAddr == null) {
        break missingId;
      }

      id = R.id.hpt_coupon;
      IconTitleRightArrow hptCoupon = ViewBindings.findChildViewById(rootView, id);
      if (hptCoupon == null) {
        break missingId;
      }

      id = R.id.hpt_kefu;
      IconTitleRightArrow hptKefu = ViewBindings.findChildViewById(rootView, id);
      if (hptKefu == null) {
        break missingId;
      }

      id = R.id.hpt_order;
      IconTitleRightArrow hptOrder = ViewBindings.findChildViewById(rootView, id);
      if (hptOrder == null) {
        break missingId;
      }

      id = R.id.hpt_questions;
      IconTitleRightArrow hptQuestions = ViewBindings.findChildViewById(rootView, id);
      if (hptQuestions == null) {
        break missingId;
      }

      id = R.id.hpt_setting;
      IconTitleRightArrow hptSetting = ViewBindings.findChildViewById(rootView, id);
      if (hptSetting == null) {
        break missingId;
      }

      id = R.id.hpt_teacher;
      IconTitleRightArrow hptTeacher = ViewBindings.findChildViewById(rootView, id);
      if (hptTeacher == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.layHasLogin;
      Group layHasLogin = ViewBindings.findChildViewById(rootView, id);
      if (layHasLogin == null) {
        break missingId;
      }

      id = R.id.layNoLogin;
      Group layNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (layNoLogin == null) {
        break missingId;
      }

      id = R.id.loginCard;
      ConstraintLayout loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.nameSmall;
      TextView nameSmall = ViewBindings.findChildViewById(rootView, id);
      if (nameSmall == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.sdvHeadView;
      SimpleDraweeView sdvHeadView = ViewBindings.findChildViewById(rootView, id);
      if (sdvHeadView == null) {
        break missingId;
      }

      id = R.id.secondCard;
      RelativeLayout secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.thirdCard;
      LinearLayout thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topHeadBgView;
      ImageView topHeadBgView = ViewBindings.findChildViewById(rootView, id);
      if (topHeadBgView == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.userBirthday;
      TextView userBirthday = ViewBindings.findChildViewById(rootView, id);
      if (userBirthday == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all 27 lookups have found a view. The CoordinatorLayout cast runs after
      // every child lookup, so a root of the wrong class throws ClassCastException only once all
      // children are present.
      return new HomeFragmentPersonNewBinding((CoordinatorLayout) rootView, btnEdit, btnLogin,
          headLay, headSmall, hptAddr, hptCoupon, hptKefu, hptOrder, hptQuestions, hptSetting,
          hptTeacher, ivSex, layHasLogin, layNoLogin, loginCard, nameSmall, nestScrollView,
          sdvHeadView, secondCard, thirdCard, toolbar, topHeadBgView, tvCopy, tvLogin, tvVersion,
          userBirthday, userName);
    }
    // Turns the numeric ID into its readable resource name for the message. getResourceName throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Here a NullPointerException signals a layout that lacks a required view, not a null
    // argument. The missing name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
