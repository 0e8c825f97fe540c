/*
 * Gives typed access to the mine_dialog_sex_select layout, a Carbon LinearLayout holding three
 * TextViews. inflate builds the tree and hands it to bind. bind finds each TextView below the root
 * in the order cancel, boy, girl, and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;

import com.ks.belvabex.mine.R;

public final class MineDialogSexSelectBinding implements ViewBinding {
  /**
   * Typed as carbon.widget.LinearLayout because of the import, so the inflated root must be that
   * class and not android.widget.LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMineDialogEditUserinfoCancel;

  @NonNull
  public final TextView txtMineDialogEditUserinfoIconBoy;

  @NonNull
  public final TextView txtMineDialogEditUserinfoIconGirl;

  private MineDialogSexSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMineDialogEditUserinfoCancel,
      @NonNull TextView txtMineDialogEditUserinfoIconBoy,
      @NonNull TextView txtMineDialogEditUserinfoIconGirl) {
    this.rootView = rootView;
    this.txtMineDialogEditUserinfoCancel = txtMineDialogEditUserinfoCancel;
    this.txtMineDialogEditUserinfoIconBoy = txtMineDialogEditUserinfoIconBoy;
    this.txtMineDialogEditUserinfoIconGirl = txtMineDialogEditUserinfoIconGirl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so root is always the layout's own root view and not
    // parent; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.mine_dialog_sex_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogSexSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Storing each id before its lookup means a break leaves id pointing at the view that was not
    // found, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.txt_mine_dialog_edit_userinfo_cancel;
      TextView txtMineDialogEditUserinfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtMineDialogEditUserinfoCancel == null) {
        break missingId;
      }

      id = R.id.txt_mine_dialog_edit_userinfo_icon_boy;
      TextView txtMineDialogEditUserinfoIconBoy = ViewBindings.findChildViewById(rootView, id);
      if (txtMineDialogEditUserinfoIconBoy == null) {
        break missingId;
      }

      id = R.id.txt_mine_dialog_edit_userinfo_icon_girl;
      TextView txtMineDialogEditUserinfoIconGirl = ViewBindings.findChildViewById(rootView, id);
      if (txtMineDialogEditUserinfoIconGirl == null) {
        break missingId;
      }

      return new MineDialogSexSelectBinding((LinearLayout) rootView,
          txtMineDialogEditUserinfoCancel, txtMineDialogEditUserinfoIconBoy,
          txtMineDialogEditUserinfoIconGirl);
    }
    // Reached only through a break; the resource name, not the raw integer, goes into the message
    // so the missing view can be matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
