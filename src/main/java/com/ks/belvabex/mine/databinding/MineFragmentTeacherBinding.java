/*
 * Wraps the teacher screen's layout in typed view references. Both inflate overloads build
 * mine_fragment_teacher and hand the result to bind, which looks up seven child views by id. bind
 * stops at the first missing view with a NullPointerException that names it, and otherwise returns
 * a binding with every field set. The scrolling root is also exposed as scContentView, so two
 * fields hold one object.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.RandomCornerFrameLayout;
import com.ks.belvabex.mine.R;

public final class MineFragmentTeacherBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Space bottomSpace;

  /**
   * Typed as carbon.widget.LinearLayout through the import, not the framework LinearLayout.
   */
  @NonNull
  public final LinearLayout infoLay;

  @NonNull
  public final SimpleDraweeView ivTeacherHead;

  @NonNull
  public final RandomCornerFrameLayout ivTeacherTopBg;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final NestedScrollView scContentView;

  @NonNull
  public final TextView tvSendTeacherWx;

  @NonNull
  public final TextView tvTeacherDesc;

  @NonNull
  public final TextView tvTeacherName;

  private MineFragmentTeacherBinding(@NonNull NestedScrollView rootView,
      @NonNull Space bottomSpace, @NonNull LinearLayout infoLay,
      @NonNull SimpleDraweeView ivTeacherHead, @NonNull RandomCornerFrameLayout ivTeacherTopBg,
      @NonNull NestedScrollView scContentView, @NonNull TextView tvSendTeacherWx,
      @NonNull TextView tvTeacherDesc, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.infoLay = infoLay;
    this.ivTeacherHead = ivTeacherHead;
    this.ivTeacherTopBg = ivTeacherTopBg;
    this.scContentView = scContentView;
    this.tvSendTeacherWx = tvSendTeacherWx;
    this.tvTeacherDesc = tvTeacherDesc;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so the call returns the layout root itself and parent only
   * supplies LayoutParams. The view is added afterwards when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static MineFragmentTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.infoLay;
      LinearLayout infoLay = ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.ivTeacherHead;
      SimpleDraweeView ivTeacherHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherHead == null) {
        break missingId;
      }

      id = R.id.ivTeacherTopBg;
      RandomCornerFrameLayout ivTeacherTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherTopBg == null) {
        break missingId;
      }

      // No lookup here: the root is the scroll view, and findChildViewById searches only its
      // descendants. The cast throws ClassCastException if the root is not a NestedScrollView.
      // Because id is reassigned before each lookup, a missing tvSendTeacherWx is still reported
      // under its own id, not ivTeacherTopBg's.
      NestedScrollView scContentView = (NestedScrollView) rootView;

      id = R.id.tvSendTeacherWx;
      TextView tvSendTeacherWx = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTeacherWx == null) {
        break missingId;
      }

      id = R.id.tvTeacherDesc;
      TextView tvTeacherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherDesc == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // Casts rootView a second time for the root field; both casts give the same reference.
      return new MineFragmentTeacherBinding((NestedScrollView) rootView, bottomSpace, infoLay,
          ivTeacherHead, ivTeacherTopBg, scContentView, tvSendTeacherWx, tvTeacherDesc,
          tvTeacherName);
    }
    // Reached only by a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
