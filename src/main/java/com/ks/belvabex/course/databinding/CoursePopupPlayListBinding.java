/*
 * Binds a play list popup layout whose LinearLayout root holds two play icons, a
 * VerticalRecyclerView list, and close and title text views. Both inflate methods build the tree
 * and delegate to bind, which resolves the five children and builds the instance, or throws if any
 * child is absent.
 */
package com.ks.belvabex.course.databinding;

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

import com.ks.belvabex.course.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public final class CoursePopupPlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final ImageView imPlayBorder;

  /**
   * Because the field is typed as VerticalRecyclerView, the view with this id must be that class
   * or a subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  private CoursePopupPlayListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imPlay,
      @NonNull ImageView imPlayBorder, @NonNull VerticalRecyclerView recyclerView,
      @NonNull TextView tvClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imPlay = imPlay;
    this.imPlayBorder = imPlayBorder;
    this.recyclerView = recyclerView;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CoursePopupPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePopupPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_popup_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePopupPlayListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break reports the exact child that failed,
    // checked in the order im_play, im_play_border, recyclerView, tv_close, tv_title.
    missingId: {
      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.im_play_border;
      ImageView imPlayBorder = ViewBindings.findChildViewById(rootView, id);
      if (imPlayBorder == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the five children were all found by this
      // point.
      return new CoursePopupPlayListBinding((LinearLayout) rootView, imPlay, imPlayBorder,
          recyclerView, tvClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
