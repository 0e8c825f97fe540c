/*
 * Binds the home_fragment_discover_tab layout, whose VerticalSwipeRefreshLayout root holds an
 * AppBarLayout, a CoordinatorLayout, a ConstraintLayout, a BannerViewPager, a ViewPager2, an
 * XTabLayout, a LinearLayout, a SimpleDraweeView and a TextView. inflate creates the tree and
 * hands its root to bind, which can also wrap a root inflated elsewhere. bind checks the nine
 * children in a fixed order, throws on the first one absent, and uses the root itself as
 * refreshContent. The constructor stores all references, which stay fixed for the binding's life.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.ks.component.ui.swiperfreshlayout.VerticalSwipeRefreshLayout;
import com.ks.belvabex.home.R;
import com.zhpan.bannerview.BannerViewPager;

public final class HomeFragmentDiscoverTabBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it typed as VerticalSwipeRefreshLayout, so callers need no cast
   * to use refresh-layout methods.
   */
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout emptyContainer;

  @NonNull
  public final LinearLayout icHeader;

  @NonNull
  public final SimpleDraweeView imgLearnUserIcon;

  @NonNull
  public final ConstraintLayout llAppbar;

  /**
   * An alias of the root, not a separate child view: bind assigns it by casting rootView.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout refreshContent;

  @NonNull
  public final BannerViewPager topBanner;

  @NonNull
  public final TextView txtLearnUserName;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final XTabLayout xtablayout;

  /**
   * Only bind calls this, after all nine lookups returned non-null, which backs the NonNull marks
   * on the public fields.
   */
  private HomeFragmentDiscoverTabBinding(@NonNull VerticalSwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout emptyContainer,
      @NonNull LinearLayout icHeader, @NonNull SimpleDraweeView imgLearnUserIcon,
      @NonNull ConstraintLayout llAppbar, @NonNull VerticalSwipeRefreshLayout refreshContent,
      @NonNull BannerViewPager topBanner, @NonNull TextView txtLearnUserName,
      @NonNull ViewPager2 viewPager, @NonNull XTabLayout xtablayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyContainer = emptyContainer;
    this.icHeader = icHeader;
    this.imgLearnUserIcon = imgLearnUserIcon;
    this.llAppbar = llAppbar;
    this.refreshContent = refreshContent;
    this.topBanner = topBanner;
    this.txtLearnUserName = txtLearnUserName;
    this.viewPager = viewPager;
    this.xtablayout = xtablayout;
  }

  @Override
  @NonNull
  public VerticalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentDiscoverTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to resolve the root's
    // layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentDiscoverTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent. When
    // attachToParent is true, addView attaches it, and a null parent then throws.
    View root = inflater.inflate(R.layout.home_fragment_discover_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentDiscoverTabBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit: the first null lookup breaks out with id still set to
    // the ID just tried. Example: if viewPager is absent, the seven lookups and the cast before it
    // succeed, the block is left with id equal to R.id.viewPager, and xtablayout is never looked
    // up.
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

      id = R.id.ic_header;
      LinearLayout icHeader = ViewBindings.findChildViewById(rootView, id);
      if (icHeader == null) {
        break missingId;
      }

      id = R.id.img_learn_user_icon;
      SimpleDraweeView imgLearnUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLearnUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_appbar;
      ConstraintLayout llAppbar = ViewBindings.findChildViewById(rootView, id);
      if (llAppbar == null) {
        break missingId;
      }

      // The cast happens after llAppbar is found and before topBanner is looked up. A root of
      // another type ends bind with a ClassCastException rather than the missing-view error.
      VerticalSwipeRefreshLayout refreshContent = (VerticalSwipeRefreshLayout) rootView;

      id = R.id.topBanner;
      BannerViewPager topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.txt_learn_user_name;
      TextView txtLearnUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnUserName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.xtablayout;
      XTabLayout xtablayout = ViewBindings.findChildViewById(rootView, id);
      if (xtablayout == null) {
        break missingId;
      }

      return new HomeFragmentDiscoverTabBinding((VerticalSwipeRefreshLayout) rootView, appBar,
          emptyContainer, icHeader, imgLearnUserIcon, llAppbar, refreshContent, topBanner,
          txtLearnUserName, viewPager, xtablayout);
    }
    // Builds the message from the resource name of the failed ID, so the error names the exact
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
