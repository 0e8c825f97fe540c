/*
 * Binds the home_fragment_discover layout, whose VerticalSwipeRefreshLayout root holds two
 * FrameLayouts, a LinearLayout, a SimpleDraweeView, a TextView and a RecyclerView. Either inflate
 * overload builds the tree and passes its root to bind, which may also take a root created
 * elsewhere. bind finds six children by ID in a fixed order, takes the root itself as
 * refreshContent, and throws on the first child absent. The private constructor then stores every
 * reference once.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.swiperfreshlayout.VerticalSwipeRefreshLayout;
import com.ks.belvabex.home.R;

public final class HomeFragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final LinearLayout icHeader;

  @NonNull
  public final SimpleDraweeView imgLearnUserIcon;

  @NonNull
  public final FrameLayout miniContainer;

  @NonNull
  public final RecyclerView rcList;

  /**
   * Same instance as getRoot, so callers may use either to reach the refresh layout.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout refreshContent;

  @NonNull
  public final TextView txtLearnUserName;

  private HomeFragmentDiscoverBinding(@NonNull VerticalSwipeRefreshLayout rootView,
      @NonNull FrameLayout errorContainer, @NonNull LinearLayout icHeader,
      @NonNull SimpleDraweeView imgLearnUserIcon, @NonNull FrameLayout miniContainer,
      @NonNull RecyclerView rcList, @NonNull VerticalSwipeRefreshLayout refreshContent,
      @NonNull TextView txtLearnUserName) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.icHeader = icHeader;
    this.imgLearnUserIcon = imgLearnUserIcon;
    this.miniContainer = miniContainer;
    this.rcList = rcList;
    this.refreshContent = refreshContent;
    this.txtLearnUserName = txtLearnUserName;
  }

  @Override
  @NonNull
  public VerticalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attachment, so the returned root is
    // detached and has no parent to resolve its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which bind needs. Attaching is then done separately by addView, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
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

      id = R.id.miniContainer;
      FrameLayout miniContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniContainer == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      // The root is cast here, between the RecyclerView and TextView lookups. A root of another
      // type throws ClassCastException once the first five children have been found.
      VerticalSwipeRefreshLayout refreshContent = (VerticalSwipeRefreshLayout) rootView;

      id = R.id.txt_learn_user_name;
      TextView txtLearnUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnUserName == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so refreshContent and getRoot end up as the
      // same object.
      return new HomeFragmentDiscoverBinding((VerticalSwipeRefreshLayout) rootView, errorContainer,
          icHeader, imgLearnUserIcon, miniContainer, rcList, refreshContent, txtLearnUserName);
    }
    // Uses the ID left in id by the failed step. For example, a layout without rcList yields a
    // message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
