/*
 * Wraps the mine_activity_setting layout, keeping only its ConstraintLayout root. With no child
 * ids to check, bind only rejects a null root and casts it.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ks.belvabex.mine.R;

public final class MineActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MineActivitySettingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivitySettingBinding bind(@NonNull View rootView) {
    // A NonNull annotation does not stop null at run time, so this check makes a null root fail
    // with the message rootView instead of later through getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new MineActivitySettingBinding((ConstraintLayout) rootView);
  }
}
