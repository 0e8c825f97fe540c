/*
 * Binds course_fragment_expand_video_list, whose root is a SwipeRefreshLayout, to typed final
 * fields. The inflate overloads build the tree and delegate to bind. bind looks up each required
 * child by id in a fixed order, wraps the buy-tip and video-info includes in their own bindings,
 * and throws if any lookup fails. The root is reachable twice, through getRoot and through
 * refreshLayout. Every other field points into that same tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.expand.ExpandVideo;

public final class CourseFragmentExpandVideoListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CoordinatorLayout collectLay;

  /**
   * A ConstraintLayout Group: its visibility is applied to the views it references, so it shows or
   * hides them as one unit.
   */
  @NonNull
  public final Group contentLay;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds a nested binding for an included layout, not a view; its children are reached through
   * that binding's fields.
   */
  @NonNull
  public final CourseExpandBuyTipBinding layBuy;

  @NonNull
  public final CourseExpandVideoInfoBinding layVideo;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * Not a child view: bind assigns the root itself here.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootContentView;

  /**
   * Typed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View toolbarCourseCollect;

  @NonNull
  public final AppBarLayout topAppBar;

  /**
   * Typed as ExpandVideo, so its own methods can be called without a cast.
   */
  @NonNull
  public final ExpandVideo topVideo;

  private CourseFragmentExpandVideoListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CoordinatorLayout collectLay, @NonNull Group contentLay,
      @NonNull FrameLayout emptyContainer, @NonNull LinearLayout emptyLay, @NonNull ImageView ivBack,
      @NonNull CourseExpandBuyTipBinding layBuy, @NonNull CourseExpandVideoInfoBinding layVideo,
      @NonNull FrameLayout listContainer, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootContentView, @NonNull View toolbarCourseCollect,
      @NonNull AppBarLayout topAppBar, @NonNull ExpandVideo topVideo) {
    this.rootView = rootView;
    this.collectLay = collectLay;
    this.contentLay = contentLay;
    this.emptyContainer = emptyContainer;
    this.emptyLay = emptyLay;
    this.ivBack = ivBack;
    this.layBuy = layBuy;
    this.layVideo = layVideo;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.rootContentView = rootContentView;
    this.toolbarCourseCollect = toolbarCourseCollect;
    this.topAppBar = topAppBar;
    this.topVideo = topVideo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentExpandVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and the
    // caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentExpandVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching happens below
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.course_fragment_expand_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentExpandVideoListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id is set before every lookup, so after a break it names the first absent child, and the
    // later lookups never run.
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

      id = R.id.layBuy;
      View layBuy = ViewBindings.findChildViewById(rootView, id);
      if (layBuy == null) {
        break missingId;
      }
      // The include is located by its id and then wrapped so its inner views are typed.
      CourseExpandBuyTipBinding binding_layBuy = CourseExpandBuyTipBinding.bind(layBuy);

      id = R.id.layVideo;
      View layVideo = ViewBindings.findChildViewById(rootView, id);
      if (layVideo == null) {
        break missingId;
      }
      CourseExpandVideoInfoBinding binding_layVideo = CourseExpandVideoInfoBinding.bind(layVideo);

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The root is cast without a lookup, so id is not changed here. A root that is not a
      // SwipeRefreshLayout throws ClassCastException rather than the missing-view error.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rootContentView;
      ConstraintLayout rootContentView = ViewBindings.findChildViewById(rootView, id);
      if (rootContentView == null) {
        break missingId;
      }

      // The resource id is toolbar_course_collect while the field is camel case; a missing view is
      // reported under the resource name.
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

      id = R.id.topVideo;
      ExpandVideo topVideo = ViewBindings.findChildViewById(rootView, id);
      if (topVideo == null) {
        break missingId;
      }

      return new CourseFragmentExpandVideoListBinding((SwipeRefreshLayout) rootView, collectLay,
          contentLay, emptyContainer, emptyLay, ivBack, binding_layBuy, binding_layVideo,
          listContainer, refreshLayout, rootContentView, toolbarCourseCollect, topAppBar, topVideo);
    }
    // Example: if emptyLay is absent, collectLay, contentLay and emptyContainer are found, id
    // becomes R.id.emptyLay, the lookup returns null, and the break lands here. The message then
    // ends with id/emptyLay, and ivBack onward is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
