/*
 * Binds the views of the layout course_fragment_expand_cover_audio to typed fields, so callers can
 * reach them without doing their own id lookups. Each inflate overload inflates the layout and
 * passes its root to bind. bind finds every required child by id under that root and wraps the
 * included buy-tip view in a CourseExpandBuyTipBinding. It then passes all of these to the private
 * constructor. An object is built only when every lookup succeeds; otherwise bind throws with the
 * resource name of the id that failed. The root must be a SwipeRefreshLayout, and it also serves
 * as the refreshLayout field.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.ks.belvabex.course.R;

public final class CourseFragmentExpandCoverAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same root object here and in refreshLayout, so both
   * fields point at one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CoordinatorLayout collectLay;

  @NonNull
  public final Group contentLay;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SimpleDraweeView ivCollectCover;

  /**
   * A nested binding for the included buy-tip view rather than a plain View, so that view's own
   * children are reached through this field.
   */
  @NonNull
  public final CourseExpandBuyTipBinding layBuyAudio;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tabRc;

  @NonNull
  public final View toolbarCourseCollect;

  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final ViewPager2 vpExpand;

  private CourseFragmentExpandCoverAudioBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CoordinatorLayout collectLay, @NonNull Group contentLay,
      @NonNull FrameLayout emptyContainer, @NonNull LinearLayout emptyLay,
      @NonNull ImageView ivBack, @NonNull SimpleDraweeView ivCollectCover,
      @NonNull CourseExpandBuyTipBinding layBuyAudio, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView tabRc, @NonNull View toolbarCourseCollect,
      @NonNull AppBarLayout topAppBar, @NonNull ViewPager2 vpExpand) {
    this.rootView = rootView;
    this.collectLay = collectLay;
    this.contentLay = contentLay;
    this.emptyContainer = emptyContainer;
    this.emptyLay = emptyLay;
    this.ivBack = ivBack;
    this.ivCollectCover = ivCollectCover;
    this.layBuyAudio = layBuyAudio;
    this.refreshLayout = refreshLayout;
    this.tabRc = tabRc;
    this.toolbarCourseCollect = toolbarCourseCollect;
    this.topAppBar = topAppBar;
    this.vpExpand = vpExpand;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentExpandCoverAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentExpandCoverAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the layout's own root, and bind needs that root; the parent only supplies layout
    // params, and addView does the attaching.
    View root = inflater.inflate(R.layout.course_fragment_expand_cover_audio, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentExpandCoverAudioBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one ends in the exception below.
    int id;
    // Every failed check breaks out of this labelled block with id still set to the id that
    // failed; only the return at the end of the block runs when all views are found.
    missingId: {
      id = R.id.collectLay;
      CoordinatorLayout collectLay = ViewBindings.findChildViewById(rootView, id);
      if (collectLay == null) {
        break missingId;
      }

      id = R.id.contentLay;
      Group contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyLay;
      LinearLayout emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCollectCover;
      SimpleDraweeView ivCollectCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectCover == null) {
        break missingId;
      }

      id = R.id.layBuyAudio;
      View layBuyAudio = ViewBindings.findChildViewById(rootView, id);
      if (layBuyAudio == null) {
        break missingId;
      }
      // The include is first checked by its own id so that a missing include reports that id; only
      // then is the found view handed to CourseExpandBuyTipBinding.
      CourseExpandBuyTipBinding binding_layBuyAudio = CourseExpandBuyTipBinding.bind(layBuyAudio);

      // No lookup is done here because the root itself is the refresh layout; a root of any other
      // type throws ClassCastException at this cast, and id is left unchanged.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tabRc;
      RecyclerView tabRc = ViewBindings.findChildViewById(rootView, id);
      if (tabRc == null) {
        break missingId;
      }

      id = R.id.toolbar_course_collect;
      View toolbarCourseCollect = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCourseCollect == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.vpExpand;
      ViewPager2 vpExpand = ViewBindings.findChildViewById(rootView, id);
      if (vpExpand == null) {
        break missingId;
      }

      return new CourseFragmentExpandCoverAudioBinding((SwipeRefreshLayout) rootView, collectLay,
          contentLay, emptyContainer, emptyLay, ivBack, ivCollectCover, binding_layBuyAudio,
          refreshLayout, tabRc, toolbarCourseCollect, topAppBar, vpExpand);
    }
    // id names the last lookup tried; for example, if tabRc is absent, every earlier check passed,
    // id is R.id.tabRc, and getResourceName returns a package:type/entry name ending in id/tabRc.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding ever escapes; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
