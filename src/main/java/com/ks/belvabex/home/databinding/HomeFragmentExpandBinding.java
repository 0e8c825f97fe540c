/*
 * Gives typed access to the views of the home_fragment_expand layout. Either inflate overload
 * builds the view tree and passes it to bind, which finds each required child by id, wraps the two
 * included sections in their own binding objects and builds the instance. A missing child stops
 * binding with an exception that names its id. The root refresh layout is returned by getRoot()
 * and is also exposed as refreshContent.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ks.component.ui.swiperfreshlayout.VerticalSwipeRefreshLayout;
import com.ks.belvabex.base.databinding.BaseExpandEmptyBinding;
import com.ks.belvabex.home.R;

public final class HomeFragmentExpandBinding implements ViewBinding {
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout emptyContainer;

  /**
   * Nested binding made from the expandEmpty include, so views inside that section are reached
   * through this object rather than through the root.
   */
  @NonNull
  public final BaseExpandEmptyBinding expandEmpty;

  @NonNull
  public final HomeLayoutHomeExpandHeaderBinding icHeader;

  @NonNull
  public final ConstraintLayout llAppbar;

  @NonNull
  public final RecyclerView rcCourse;

  /**
   * Same object as rootView, because the root is cast rather than looked up.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout refreshContent;

  private HomeFragmentExpandBinding(@NonNull VerticalSwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout emptyContainer,
      @NonNull BaseExpandEmptyBinding expandEmpty,
      @NonNull HomeLayoutHomeExpandHeaderBinding icHeader, @NonNull ConstraintLayout llAppbar,
      @NonNull RecyclerView rcCourse,
      @NonNull VerticalSwipeRefreshLayout refreshContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyContainer = emptyContainer;
    this.expandEmpty = expandEmpty;
    this.icHeader = icHeader;
    this.llAppbar = llAppbar;
    this.rcCourse = rcCourse;
    this.refreshContent = refreshContent;
  }

  @Override
  @NonNull
  public VerticalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so a non-null parent can still supply layout params, then
    // adds the view by hand. Passing attachToParent as true therefore needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.home_fragment_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentExpandBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out of this block reports
    // exactly the first missing view, and lookups after it never run.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      CoordinatorLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.expandEmpty;
      View expandEmpty = ViewBindings.findChildViewById(rootView, id);
      if (expandEmpty == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so an include whose own children
      // are missing fails here, before ic_header is checked.
      BaseExpandEmptyBinding binding_expandEmpty = BaseExpandEmptyBinding.bind(expandEmpty);

      id = R.id.ic_header;
      View icHeader = ViewBindings.findChildViewById(rootView, id);
      if (icHeader == null) {
        break missingId;
      }
      HomeLayoutHomeExpandHeaderBinding binding_icHeader = HomeLayoutHomeExpandHeaderBinding.bind(icHeader);

      id = R.id.ll_appbar;
      ConstraintLayout llAppbar = ViewBindings.findChildViewById(rootView, id);
      if (llAppbar == null) {
        break missingId;
      }

      id = R.id.rcCourse;
      RecyclerView rcCourse = ViewBindings.findChildViewById(rootView, id);
      if (rcCourse == null) {
        break missingId;
      }

      // The root view has no lookup and is cast instead. A root of any other class fails here with
      // ClassCastException rather than the missing-view exception.
      VerticalSwipeRefreshLayout refreshContent = (VerticalSwipeRefreshLayout) rootView;

      return new HomeFragmentExpandBinding((VerticalSwipeRefreshLayout) rootView, appBar,
          emptyContainer, binding_expandEmpty, binding_icHeader, llAppbar, rcCourse, refreshContent);
    }
    // Turns the numeric id into its full resource name for the message. For example, when rcCourse
    // is absent, the text ends in id/rcCourse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
