/*
 * Wraps the inflated picture-select dialog layout so that its root RelativeLayout and three
 * TextViews are exposed as typed fields instead of being looked up by id. Both inflate overloads
 * end in bind, which finds each view once and throws if any is absent. The private constructor is
 * reached only from bind, so every instance holds all three views.
 */
package com.ks.belvabex.pictureselect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.pictureselect.R;

public final class PictureselectActivityDialogPictureSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView txtPictureSelectDialogCancel;
    @NonNull
    public final TextView txtPictureSelectDialogIconFromPhoto;
    @NonNull
    public final TextView txtPictureSelectDialogIconTakePic;

    private PictureselectActivityDialogPictureSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtPictureSelectDialogCancel, @NonNull TextView txtPictureSelectDialogIconFromPhoto, @NonNull TextView txtPictureSelectDialogIconTakePic) {
        this.rootView = rootView;
        this.txtPictureSelectDialogCancel = txtPictureSelectDialogCancel;
        this.txtPictureSelectDialogIconFromPhoto = txtPictureSelectDialogIconFromPhoto;
        this.txtPictureSelectDialogIconTakePic = txtPictureSelectDialogIconTakePic;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PictureselectActivityDialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureselectActivityDialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and adds the view by hand afterwards, so the returned binding wraps
        // the layout root rather than the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.pictureselect_activity_dialog_picture_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureselectActivityDialogPictureSelectBinding bind(@NonNull View rootView) {
        // Holds the id of the view currently looked up, so a missing one can be named
        int id = R.id.txt_picture_select_dialog_cancel;
        // Lookups run in a fixed order and stop at the first missing view, leaving id set to that
        // view's id.
        TextView txtPictureSelectDialogCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtPictureSelectDialogCancel != null) {
            id = R.id.txt_picture_select_dialog_icon_from_photo;
            TextView txtPictureSelectDialogIconFromPhoto = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtPictureSelectDialogIconFromPhoto != null) {
                id = R.id.txt_picture_select_dialog_icon_take_pic;
                TextView txtPictureSelectDialogIconTakePic = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (txtPictureSelectDialogIconTakePic != null) {
                    // The cast requires the layout's root to be a RelativeLayout; any other root
                    // type throws ClassCastException here.
                    return new PictureselectActivityDialogPictureSelectBinding((RelativeLayout) rootView, txtPictureSelectDialogCancel, txtPictureSelectDialogIconFromPhoto, txtPictureSelectDialogIconTakePic);
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the cancel view exists but the
        // from-photo view does not, the message names the from-photo id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
