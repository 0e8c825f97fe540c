/*
 * Gives typed access to the views of the home_fragment_home_user_course layout. The inflate
 * overloads build the view tree and delegate to bind, which looks up ten children in a fixed order
 * and wraps the ic_header include in its own binding. The first child that is absent ends binding
 * with an exception naming its id. The root SwipeRefreshLayout is exposed both as getRoot() and as
 * trlContent.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.RecyclerView;

import com.ks.belvabex.home.R;

public final class HomeFragmentHomeUserCourseBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnCourse;

  /**
   * This RecyclerView comes from carbon.widget, not androidx. The layout must declare that class,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView clvUserCourse;

  @NonNull
  public final LinearLayout emptyLay;

  /**
   * Binding for the included header, built inside bind from the view found under ic_header.
   */
  @NonNull
  public final HomeLayoutHomeUserHeaderBinding icHeader;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final FrameLayout showErrorLay;

  /**
   * Same object as rootView; bind obtains it by cast, not by search.
   */
  @NonNull
  public final SwipeRefreshLayout trlContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMyCourse;

  private HomeFragmentHomeUserCourseBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btnCourse, @NonNull RecyclerView clvUserCourse,
      @NonNull LinearLayout emptyLay, @NonNull HomeLayoutHomeUserHeaderBinding icHeader,
      @NonNull ImageView ivEmpty, @NonNull RelativeLayout llMain,
      @NonNull FrameLayout showErrorLay, @NonNull SwipeRefreshLayout trlContent,
      @NonNull TextView tvInfo, @NonNull TextView tvMyCourse) {
    this.rootView = rootView;
    this.btnCourse = btnCourse;
    this.clvUserCourse = clvUserCourse;
    this.emptyLay = emptyLay;
    this.icHeader = icHeader;
    this.ivEmpty = ivEmpty;
    this.llMain = llMain;
    this.showErrorLay = showErrorLay;
    this.trlContent = trlContent;
    this.tvInfo = tvInfo;
    this.tvMyCourse = tvMyCourse;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentHomeUserCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHomeUserCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching is done afterwards by
    // addView. This means attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.home_fragment_home_user_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentHomeUserCourseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched for, so a break lands on the message code
    // with the right name. For example, if only ivEmpty is missing, btnCourse through ic_header
    // succeed and the error names ivEmpty.
    missingId: {
      id = R.id.btnCourse;
      TextView btnCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnCourse == null) {
        break missingId;
      }

      id = R.id.clv_user_course;
      RecyclerView clvUserCourse = ViewBindings.findChildViewById(rootView, id);
      if (clvUserCourse == null) {
        break missingId;
      }

      id = R.id.emptyLay;
      LinearLayout emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.ic_header;
      View icHeader = ViewBindings.findChildViewById(rootView, id);
      if (icHeader == null) {
        break missingId;
      }
      // Building the header binding here runs its own checks before ivEmpty is looked up. A fault
      // inside the header therefore surfaces first.
      HomeLayoutHomeUserHeaderBinding binding_icHeader = HomeLayoutHomeUserHeaderBinding.bind(icHeader);

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_main;
      RelativeLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.showErrorLay;
      FrameLayout showErrorLay = ViewBindings.findChildViewById(rootView, id);
      if (showErrorLay == null) {
        break missingId;
      }

      // The cast sits between the showErrorLay and tvInfo lookups. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here, even if tvInfo or tvMyCourse is also
      // missing.
      SwipeRefreshLayout trlContent = (SwipeRefreshLayout) rootView;

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMyCourse;
      TextView tvMyCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCourse == null) {
        break missingId;
      }

      return new HomeFragmentHomeUserCourseBinding((SwipeRefreshLayout) rootView, btnCourse,
          clvUserCourse, emptyLay, binding_icHeader, ivEmpty, llMain, showErrorLay, trlContent,
          tvInfo, tvMyCourse);
    }
    // Builds the message from the resource name of the id that failed, not from the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
