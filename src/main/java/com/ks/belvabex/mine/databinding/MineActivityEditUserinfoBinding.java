/*
 * Wraps the mine_activity_edit_userinfo layout, a LinearLayout root, in eight child views: text
 * views for nickname, birthday and sex, four ImageViews, and a Fresco SimpleDraweeView for the
 * icon. inflate creates the tree and passes its root to bind. bind resolves the ids one by one and
 * builds the binding only when all eight are present. The first absent id ends the search and is
 * reported by resource name in a NullPointerException, so later ids are never looked up.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.mine.R;

public final class MineActivityEditUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass at this id binds, and callers get only TextView
   * methods through this field.
   */
  @NonNull
  public final TextView edtMineEditUserinfoNickname;

  @NonNull
  public final ImageView imgMineEditUserinfoEnter;

  @NonNull
  public final ImageView imgMineEditUserinfoEnterBirthday;

  @NonNull
  public final ImageView imgMineEditUserinfoEnterNickname;

  @NonNull
  public final ImageView imgMineEditUserinfoEnterSex;

  /**
   * The view at img_mine_edit_userinfo_icon has to be a SimpleDraweeView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imgMineEditUserinfoIcon;

  @NonNull
  public final TextView txtMineEditUserinfoIconBirthday;

  @NonNull
  public final TextView txtMineEditUserinfoIconSex;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which keeps each field's
   * NonNull mark true.
   */
  private MineActivityEditUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView edtMineEditUserinfoNickname, @NonNull ImageView imgMineEditUserinfoEnter,
      @NonNull ImageView imgMineEditUserinfoEnterBirthday,
      @NonNull ImageView imgMineEditUserinfoEnterNickname,
      @NonNull ImageView imgMineEditUserinfoEnterSex,
      @NonNull SimpleDraweeView imgMineEditUserinfoIcon,
      @NonNull TextView txtMineEditUserinfoIconBirthday,
      @NonNull TextView txtMineEditUserinfoIconSex) {
    this.rootView = rootView;
    this.edtMineEditUserinfoNickname = edtMineEditUserinfoNickname;
    this.imgMineEditUserinfoEnter = imgMineEditUserinfoEnter;
    this.imgMineEditUserinfoEnterBirthday = imgMineEditUserinfoEnterBirthday;
    this.imgMineEditUserinfoEnterNickname = imgMineEditUserinfoEnterNickname;
    this.imgMineEditUserinfoEnterSex = imgMineEditUserinfoEnterSex;
    this.imgMineEditUserinfoIcon = imgMineEditUserinfoIcon;
    this.txtMineEditUserinfoIconBirthday = txtMineEditUserinfoIconBirthday;
    this.txtMineEditUserinfoIconSex = txtMineEditUserinfoIconSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.mine_activity_edit_userinfo, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityEditUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block lets each null check jump straight to the error path below, without
    // nesting eight ifs.
    missingId: {
      id = R.id.edt_mine_edit_userinfo_nickname;
      TextView edtMineEditUserinfoNickname = ViewBindings.findChildViewById(rootView, id);
      if (edtMineEditUserinfoNickname == null) {
        break missingId;
      }

      id = R.id.img_mine_edit_userinfo_enter;
      ImageView imgMineEditUserinfoEnter = ViewBindings.findChildViewById(rootView, id);
      if (imgMineEditUserinfoEnter == null) {
        break missingId;
      }

      id = R.id.img_mine_edit_userinfo_enter_birthday;
      ImageView imgMineEditUserinfoEnterBirthday = ViewBindings.findChildViewById(rootView, id);
      if (imgMineEditUserinfoEnterBirthday == null) {
        break missingId;
      }

      id = R.id.img_mine_edit_userinfo_enter_nickname;
      ImageView imgMineEditUserinfoEnterNickname = ViewBindings.findChildViewById(rootView, id);
      if (imgMineEditUserinfoEnterNickname == null) {
        break missingId;
      }

      id = R.id.img_mine_edit_userinfo_enter_sex;
      ImageView imgMineEditUserinfoEnterSex = ViewBindings.findChildViewById(rootView, id);
      if (imgMineEditUserinfoEnterSex == null) {
        break missingId;
      }

      // The icon is the sixth lookup; if it fails, the two text views after it are never searched
      // and the message names this id.
      id = R.id.img_mine_edit_userinfo_icon;
      SimpleDraweeView imgMineEditUserinfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMineEditUserinfoIcon == null) {
        break missingId;
      }

      id = R.id.txt_mine_edit_userinfo_icon_birthday;
      TextView txtMineEditUserinfoIconBirthday = ViewBindings.findChildViewById(rootView, id);
      if (txtMineEditUserinfoIconBirthday == null) {
        break missingId;
      }

      id = R.id.txt_mine_edit_userinfo_icon_sex;
      TextView txtMineEditUserinfoIconSex = ViewBindings.findChildViewById(rootView, id);
      if (txtMineEditUserinfoIconSex == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a missing child is reported before a wrong root type.
      return new MineActivityEditUserinfoBinding((LinearLayout) rootView, edtMineEditUserinfoNickname,
          imgMineEditUserinfoEnter, imgMineEditUserinfoEnterBirthday, imgMineEditUserinfoEnterNickname,
          imgMineEditUserinfoEnterSex, imgMineEditUserinfoIcon, txtMineEditUserinfoIconBirthday,
          txtMineEditUserinfoIconSex);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/txt_mine_edit_userinfo_icon_sex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
