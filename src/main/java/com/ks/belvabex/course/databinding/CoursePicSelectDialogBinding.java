/*
 * Binds a picture-choice dialog layout: a RelativeLayout root with three text views for
 * cancelling, choosing from photos and taking a picture. Both inflate methods create the views
 * from the layout and hand them to bind, which finds all three children or throws, naming the
 * first one missing.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CoursePicSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtPictureSelectDialogCancel;

  @NonNull
  public final TextView txtPictureSelectDialogIconFromPhoto;

  @NonNull
  public final TextView txtPictureSelectDialogIconTakePic;

  private CoursePicSelectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtPictureSelectDialogCancel,
      @NonNull TextView txtPictureSelectDialogIconFromPhoto,
      @NonNull TextView txtPictureSelectDialogIconTakePic) {
    this.rootView = rootView;
    this.txtPictureSelectDialogCancel = txtPictureSelectDialogCancel;
    this.txtPictureSelectDialogIconFromPhoto = txtPictureSelectDialogIconFromPhoto;
    this.txtPictureSelectDialogIconTakePic = txtPictureSelectDialogIconTakePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePicSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePicSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the view is attached by the addView call below,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.course_pic_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePicSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order cancel, from-photo, take-pic; if the last two were both missing,
    // only the from-photo id would be reported, because the block is left at the first null.
    missingId: {
      id = R.id.txt_picture_select_dialog_cancel;
      TextView txtPictureSelectDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtPictureSelectDialogCancel == null) {
        break missingId;
      }

      id = R.id.txt_picture_select_dialog_icon_from_photo;
      TextView txtPictureSelectDialogIconFromPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtPictureSelectDialogIconFromPhoto == null) {
        break missingId;
      }

      id = R.id.txt_picture_select_dialog_icon_take_pic;
      TextView txtPictureSelectDialogIconTakePic = ViewBindings.findChildViewById(rootView, id);
      if (txtPictureSelectDialogIconTakePic == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root is a RelativeLayout.
      return new CoursePicSelectDialogBinding((RelativeLayout) rootView, txtPictureSelectDialogCancel, txtPictureSelectDialogIconFromPhoto, txtPictureSelectDialogIconTakePic);
    }
    // id here is the last id assigned before the break, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
