/*
 * Binds the home_activity_ncompleted_course_dialog_layout layout, a RelativeLayout root with nine
 * required children: ImageViews, TextViews, a LinearLayout and a SimpleDraweeView. Both inflate
 * overloads end in bind. bind checks every ID in sequence and constructs the object only when all
 * nine are present. Every field is final and set once, so anyone holding a binding sees the same
 * view instances for its lifetime.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.home.R;

public final class HomeActivityNcompletedCourseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeDialogClose;

  @NonNull
  public final TextView homeMakeUp;

  @NonNull
  public final TextView homeTextview;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final ImageView ivTopbggIcon;

  @NonNull
  public final LinearLayout llMiddle;

  /**
   * A Fresco image view; it is looked up and held exactly like the plain Android children.
   */
  @NonNull
  public final SimpleDraweeView sdvCourseDetailHeader;

  @NonNull
  public final TextView tvHomeUncompletedDes;

  @NonNull
  public final TextView tvHomeUncompletedName;

  /**
   * Private, so bind is the only way in, and it only calls this after every lookup has returned a
   * view.
   */
  private HomeActivityNcompletedCourseDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeDialogClose, @NonNull TextView homeMakeUp,
      @NonNull TextView homeTextview, @NonNull ImageView ivTopIcon, @NonNull ImageView ivTopbggIcon,
      @NonNull LinearLayout llMiddle, @NonNull SimpleDraweeView sdvCourseDetailHeader,
      @NonNull TextView tvHomeUncompletedDes, @NonNull TextView tvHomeUncompletedName) {
    this.rootView = rootView;
    this.homeDialogClose = homeDialogClose;
    this.homeMakeUp = homeMakeUp;
    this.homeTextview = homeTextview;
    this.ivTopIcon = ivTopIcon;
    this.ivTopbggIcon = ivTopbggIcon;
    this.llMiddle = llMiddle;
    this.sdvCourseDetailHeader = sdvCourseDetailHeader;
    this.tvHomeUncompletedDes = tvHomeUncompletedDes;
    this.tvHomeUncompletedName = tvHomeUncompletedName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityNcompletedCourseDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityNcompletedCourseDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can supply layout params; when attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.home_activity_ncompleted_course_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityNcompletedCourseDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of this labeled block, leaving its ID in id. If both ivTopIcon
    // and ll_middle are absent, only ivTopIcon is reported, because the search stops at the first
    // failure.
    missingId: {
      id = R.id.home_dialog_close;
      ImageView homeDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (homeDialogClose == null) {
        break missingId;
      }

      id = R.id.home_make_up;
      TextView homeMakeUp = ViewBindings.findChildViewById(rootView, id);
      if (homeMakeUp == null) {
        break missingId;
      }

      id = R.id.home_textview;
      TextView homeTextview = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview == null) {
        break missingId;
      }

      id = R.id.ivTopIcon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.ivTopbggIcon;
      ImageView ivTopbggIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbggIcon == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.sdvCourseDetailHeader;
      SimpleDraweeView sdvCourseDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseDetailHeader == null) {
        break missingId;
      }

      id = R.id.tvHomeUncompletedDes;
      TextView tvHomeUncompletedDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUncompletedDes == null) {
        break missingId;
      }

      id = R.id.tvHomeUncompletedName;
      TextView tvHomeUncompletedName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUncompletedName == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; a different root fails with
      // ClassCastException after all lookups succeed.
      return new HomeActivityNcompletedCourseDialogLayoutBinding((RelativeLayout) rootView,
          homeDialogClose, homeMakeUp, homeTextview, ivTopIcon, ivTopbggIcon, llMiddle,
          sdvCourseDetailHeader, tvHomeUncompletedDes, tvHomeUncompletedName);
    }
    // Converts the failing numeric ID to its resource name so the exception text identifies the
    // view; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
