/*
 * Gives typed access to the twelve child views of the mine_fragment_about_us layout, under a
 * RelativeLayout root: a TitleBar, a RelativeLayout, a LinearLayout, two ImageViews, one Carbon
 * TextView and six platform TextViews. inflate builds the tree and hands it to bind. bind resolves
 * every view in declaration order and throws at the first missing one, so a returned binding has
 * no null fields.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.TextView;

import com.ks.component.ui.view.TitleBar;
import com.ks.belvabex.mine.R;

public final class MineFragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBar barTitle;

  /**
   * A RelativeLayout inside the root, distinct from rootView even though both have the same type.
   */
  @NonNull
  public final RelativeLayout checkUpdate;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Despite the iv prefix this field is a TextView, specifically the imported
   * carbon.widget.TextView, so the layout must declare that class for this id.
   */
  @NonNull
  public final TextView ivNewVersionDot;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llUpdateApp;

  /**
   * In this class the simple name TextView refers to the Carbon import, so these platform text
   * views are written with their full android.widget name.
   */
  @NonNull
  public final android.widget.TextView tvCopyRight;

  @NonNull
  public final android.widget.TextView tvCopyRightInfo;

  @NonNull
  public final android.widget.TextView tvCurrentVersionName;

  @NonNull
  public final android.widget.TextView tvUpdateTips;

  @NonNull
  public final android.widget.TextView tvWrittenOffAccount;

  @NonNull
  public final android.widget.TextView versionChannelTv;

  private MineFragmentAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBar barTitle, @NonNull RelativeLayout checkUpdate,
      @NonNull ImageView ivIcon, @NonNull TextView ivNewVersionDot,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout llUpdateApp,
      @NonNull android.widget.TextView tvCopyRight,
      @NonNull android.widget.TextView tvCopyRightInfo,
      @NonNull android.widget.TextView tvCurrentVersionName,
      @NonNull android.widget.TextView tvUpdateTips,
      @NonNull android.widget.TextView tvWrittenOffAccount,
      @NonNull android.widget.TextView versionChannelTv) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.checkUpdate = checkUpdate;
    this.ivIcon = ivIcon;
    this.ivNewVersionDot = ivNewVersionDot;
    this.ivRightArrow = ivRightArrow;
    this.llUpdateApp = llUpdateApp;
    this.tvCopyRight = tvCopyRight;
    this.tvCopyRightInfo = tvCopyRightInfo;
    this.tvCurrentVersionName = tvCurrentVersionName;
    this.tvUpdateTips = tvUpdateTips;
    this.tvWrittenOffAccount = tvWrittenOffAccount;
    this.versionChannelTv = versionChannelTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached even when parent is given, which keeps the returned view the
    // layout root for bind; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mine_fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Twelve lookups run in field order, each setting id first; if, say, tvUpdateTips and
    // versionChannelTv were both absent, the break after tvUpdateTips fires and only that id is
    // reported.
    missingId: {
      id = R.id.bar_title;
      TitleBar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.check_update;
      RelativeLayout checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNewVersionDot;
      // findChildViewById is generic over the target type, so a view of the wrong class under this
      // id surfaces as ClassCastException on assignment, not as a null.
      TextView ivNewVersionDot = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersionDot == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.llUpdateApp;
      LinearLayout llUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateApp == null) {
        break missingId;
      }

      id = R.id.tvCopyRight;
      android.widget.TextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tvCopyRightInfo;
      android.widget.TextView tvCopyRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRightInfo == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersionName;
      android.widget.TextView tvCurrentVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionName == null) {
        break missingId;
      }

      id = R.id.tvUpdateTips;
      android.widget.TextView tvUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      id = R.id.tvWrittenOffAccount;
      android.widget.TextView tvWrittenOffAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrittenOffAccount == null) {
        break missingId;
      }

      id = R.id.versionChannelTv;
      android.widget.TextView versionChannelTv = ViewBindings.findChildViewById(rootView, id);
      if (versionChannelTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all twelve children are found; a different
      // root class throws ClassCastException here.
      return new MineFragmentAboutUsBinding((RelativeLayout) rootView, barTitle, checkUpdate,
          ivIcon, ivNewVersionDot, ivRightArrow, llUpdateApp, tvCopyRight, tvCopyRightInfo,
          tvCurrentVersionName, tvUpdateTips, tvWrittenOffAccount, versionChannelTv);
    }
    // Reached only via a break, with id naming the missing view; its resource name, not the
    // integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
