/*
 * Binds course_level_item_fragment, whose androidx ConstraintLayout root contains a platform
 * FrameLayout, an ImageView and a RecyclerView. inflate creates the tree and calls bind, which
 * looks up the three children in order and fails on the first missing one. The root is exposed
 * twice, through getRoot and through the rootContent field, and both refer to the same object.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseLevelItemFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final ImageView ivLastBtn;

  @NonNull
  public final RecyclerView levelRcList;

  @NonNull
  public final ConstraintLayout rootContent;

  private CourseLevelItemFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyLayout, @NonNull ImageView ivLastBtn,
      @NonNull RecyclerView levelRcList, @NonNull ConstraintLayout rootContent) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivLastBtn = ivLastBtn;
    this.levelRcList = levelRcList;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLevelItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLevelItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attach step below is separate and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_level_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLevelItemFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view, so at most one missing id is
    // reported even if several are absent.
    missingId: {
      id = R.id.emptyLayout;
      FrameLayout emptyLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ivLastBtn;
      ImageView ivLastBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLastBtn == null) {
        break missingId;
      }

      id = R.id.levelRcList;
      RecyclerView levelRcList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (levelRcList == null) {
        break missingId;
      }

      // rootContent is the root itself rather than a looked-up child, because findChildViewById
      // searches only descendants; it needs no null check and is the same object getRoot returns.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      // The root is cast a second time for the rootView field; both casts throw ClassCastException
      // if the top element is not an androidx ConstraintLayout.
      return new CourseLevelItemFragmentBinding((ConstraintLayout) rootView, emptyLayout,
          ivLastBtn, levelRcList, rootContent);
    }
    // getResourceName gives the failing id as package:type/entry, which is used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
