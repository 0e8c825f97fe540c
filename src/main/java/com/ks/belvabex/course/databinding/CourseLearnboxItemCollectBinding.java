/*
 * Binds course_learnbox_item_collect, whose ShadowLayout root holds a single SimpleDraweeView
 * exposed as ivCover. inflate creates the view and passes it to bind, which finds ivCover among
 * the root's descendants and either returns the binding or throws with the missing id's name.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.lihang.ShadowLayout;

public final class CourseLearnboxItemCollectBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCover;

  private CourseLearnboxItemCollectBinding(@NonNull ShadowLayout rootView,
      @NonNull SimpleDraweeView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLearnboxItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLearnboxItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_learnbox_item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLearnboxItemCollectBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means ivCover was not found beneath the root.
    missingId: {
      id = R.id.ivCover;
      SimpleDraweeView ivCover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root itself is cast to ShadowLayout, which fails with ClassCastException if the
      // layout's top element is another class.
      return new CourseLearnboxItemCollectBinding((ShadowLayout) rootView, ivCover);
    }
    // The id is turned into its package:type/entry resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
