/*
 * Wraps the mine_activity_main layout, a LinearLayout root, in six Button fields. Callers use
 * either inflate overload, or call bind on a tree they already have; both paths share one ordered
 * lookup. bind returns only when all six ids resolve, and otherwise throws a NullPointerException
 * with the resource name of the first missing id.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.mine.R;

public final class MineActivityMainBinding implements ViewBinding {
  /**
   * Not exposed directly; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMineMainEditUserinfo;

  @NonNull
  public final Button btnMineMainMineSetting;

  @NonNull
  public final Button btnMineMainMineSobot;

  @NonNull
  public final Button btnMineMainMineTeacher;

  @NonNull
  public final Button btnMineMainOrderList;

  @NonNull
  public final Button btnMineMainUseraddress;

  /**
   * Private, so instances come only from bind, after all six lookups have passed.
   */
  private MineActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMineMainEditUserinfo, @NonNull Button btnMineMainMineSetting,
      @NonNull Button btnMineMainMineSobot, @NonNull Button btnMineMainMineTeacher,
      @NonNull Button btnMineMainOrderList, @NonNull Button btnMineMainUseraddress) {
    this.rootView = rootView;
    this.btnMineMainEditUserinfo = btnMineMainEditUserinfo;
    this.btnMineMainMineSetting = btnMineMainMineSetting;
    this.btnMineMainMineSobot = btnMineMainMineSobot;
    this.btnMineMainMineTeacher = btnMineMainMineTeacher;
    this.btnMineMainOrderList = btnMineMainOrderList;
    this.btnMineMainUseraddress = btnMineMainUseraddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the root is added to parent
    // afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.mine_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order. With edit_userinfo and mine_setting present but mine_sobot
      // absent, the error names btn_mine_main_mine_sobot and the last three buttons are not
      // searched.
      id = R.id.btn_mine_main_edit_userinfo;
      Button btnMineMainEditUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMineMainEditUserinfo == null) {
        break missingId;
      }

      id = R.id.btn_mine_main_mine_setting;
      Button btnMineMainMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnMineMainMineSetting == null) {
        break missingId;
      }

      id = R.id.btn_mine_main_mine_sobot;
      Button btnMineMainMineSobot = ViewBindings.findChildViewById(rootView, id);
      if (btnMineMainMineSobot == null) {
        break missingId;
      }

      id = R.id.btn_mine_main_mine_teacher;
      Button btnMineMainMineTeacher = ViewBindings.findChildViewById(rootView, id);
      if (btnMineMainMineTeacher == null) {
        break missingId;
      }

      id = R.id.btn_mine_main_order_list;
      Button btnMineMainOrderList = ViewBindings.findChildViewById(rootView, id);
      if (btnMineMainOrderList == null) {
        break missingId;
      }

      id = R.id.btn_mine_main_useraddress;
      Button btnMineMainUseraddress = ViewBindings.findChildViewById(rootView, id);
      if (btnMineMainUseraddress == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a wrong root type throws
      // ClassCastException only when no child is missing.
      return new MineActivityMainBinding((LinearLayout) rootView, btnMineMainEditUserinfo,
          btnMineMainMineSetting, btnMineMainMineSobot, btnMineMainMineTeacher,
          btnMineMainOrderList, btnMineMainUseraddress);
    }
    // getResourceName turns the int id back into its name, so the message shows a readable id
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
