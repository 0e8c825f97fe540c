/*
 * Gives typed access to the mine_dialog_edit_nick_name layout, rooted in a Carbon ConstraintLayout
 * that holds three TextViews, an EditText and an ImageView. inflate creates the views and bind
 * collects them, failing with the first missing id, so callers can rely on all five fields being
 * non-null.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;

import com.ks.belvabex.mine.R;

public final class MineDialogEditNickNameBinding implements ViewBinding {
  /**
   * The root type is carbon.widget.ConstraintLayout from the import, not the AndroidX class with
   * the same simple name, so getRoot() returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNickInfo;

  private MineDialogEditNickNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSure, @NonNull EditText etNickName,
      @NonNull ImageView ivClose, @NonNull TextView tvNickInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.etNickName = etNickName;
    this.ivClose = ivClose;
    this.tvNickInfo = tvNickInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogEditNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogEditNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_dialog_edit_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogEditNickNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow the order btnCancel, btnSure, etNickName, iv_close, tvNickInfo; each assigns
    // id before searching, so a break carries the id of the first view not found.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.etNickName;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvNickInfo;
      TextView tvNickInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNickInfo == null) {
        break missingId;
      }

      // A root of any class other than the Carbon ConstraintLayout throws ClassCastException here,
      // even when all children were found.
      return new MineDialogEditNickNameBinding((ConstraintLayout) rootView, btnCancel, btnSure,
          etNickName, ivClose, tvNickInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
