/*
 * Gives typed access to the views of the mine_activity_teacher layout: a RelativeLayout root
 * holding a container, an included empty-state layout, a MagicIndicator, a toolbar and a
 * ViewPager. inflate builds the view tree and hands it to bind. bind can also be called on a tree
 * that already exists; it resolves every child once, so the final fields never change afterwards.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ks.belvabex.mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MineActivityTeacherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTeacherContainer;

  /**
   * Held as a nested binding rather than a raw View, so the children of the included layout are
   * reached through it.
   */
  @NonNull
  public final MineLayoutTeacherEmptyBinding llTeacherEmptyView;

  @NonNull
  public final MagicIndicator magicIndicatorTeacher;

  @NonNull
  public final View toolbar;

  @NonNull
  public final ViewPager viewpagerTeacher;

  private MineActivityTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTeacherContainer,
      @NonNull MineLayoutTeacherEmptyBinding llTeacherEmptyView,
      @NonNull MagicIndicator magicIndicatorTeacher, @NonNull View toolbar,
      @NonNull ViewPager viewpagerTeacher) {
    this.rootView = rootView;
    this.llTeacherContainer = llTeacherContainer;
    this.llTeacherEmptyView = llTeacherEmptyView;
    this.magicIndicatorTeacher = magicIndicatorTeacher;
    this.toolbar = toolbar;
    this.viewpagerTeacher = viewpagerTeacher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // fit parent, while attachment is left to the next line; attachToParent true with a null
    // parent ends in a NullPointerException there.
    View root = inflater.inflate(R.layout.mine_activity_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityTeacherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in field order and each one sets id first, so the first null lookup breaks
    // out with that view's id; if both llTeacherContainer and toolbar were absent, only
    // llTeacherContainer is reported.
    missingId: {
      id = R.id.llTeacherContainer;
      LinearLayout llTeacherContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTeacherContainer == null) {
        break missingId;
      }

      id = R.id.llTeacherEmptyView;
      View llTeacherEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llTeacherEmptyView == null) {
        break missingId;
      }
      MineLayoutTeacherEmptyBinding binding_llTeacherEmptyView = MineLayoutTeacherEmptyBinding.bind(llTeacherEmptyView);

      id = R.id.magic_indicator_teacher;
      MagicIndicator magicIndicatorTeacher = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorTeacher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpagerTeacher;
      ViewPager viewpagerTeacher = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerTeacher == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new MineActivityTeacherBinding((RelativeLayout) rootView, llTeacherContainer,
          binding_llTeacherEmptyView, magicIndicatorTeacher, toolbar, viewpagerTeacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
