/*
 * Gives typed access to the course_activity_learnbox_collect screen: a RelativeLayout root holding
 * a bar, a left toolbar icon, a centre title, a RecyclerView and an included empty-state layout.
 * inflate builds the view tree and delegates to bind, which finds each child by id and builds the
 * binding only when all five are present. The include is wrapped in its own
 * BaseExpandEmptyBinding, so its inner views are reached through expandEmpty.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.databinding.BaseExpandEmptyBinding;
import com.ks.belvabex.course.R;

public final class CourseActivityLearnboxCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgCommonBar;

  /**
   * Holds a binding of the included empty-state layout, not a View. Its root is the child found
   * under R.id.expandEmpty.
   */
  @NonNull
  public final BaseExpandEmptyBinding expandEmpty;

  @NonNull
  public final ImageView imgToolbarLeftIcon;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final TextView txtToolbarCenterTitle;

  private CourseActivityLearnboxCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgCommonBar, @NonNull BaseExpandEmptyBinding expandEmpty,
      @NonNull ImageView imgToolbarLeftIcon, @NonNull RecyclerView rcList,
      @NonNull TextView txtToolbarCenterTitle) {
    this.rootView = rootView;
    this.bgCommonBar = bgCommonBar;
    this.expandEmpty = expandEmpty;
    this.imgToolbarLeftIcon = imgToolbarLeftIcon;
    this.rcList = rcList;
    this.txtToolbarCenterTitle = txtToolbarCenterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityLearnboxCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityLearnboxCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately, so both overloads
    // share the same bind path.
    View root = inflater.inflate(R.layout.course_activity_learnbox_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityLearnboxCollectBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // The labeled block lets each missing child leave with a break while id still holds the id
    // that failed. For example, if rcList is absent, id equals R.id.rcList when the break runs,
    // and the message names that entry.
    missingId: {
      id = R.id.bg_common_bar;
      RelativeLayout bgCommonBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgCommonBar == null) {
        break missingId;
      }

      id = R.id.expandEmpty;
      View expandEmpty = ViewBindings.findChildViewById(rootView, id);
      if (expandEmpty == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so an error thrown inside
      // BaseExpandEmptyBinding.bind comes before the later children are checked.
      BaseExpandEmptyBinding binding_expandEmpty = BaseExpandEmptyBinding.bind(expandEmpty);

      id = R.id.img_toolbar_left_icon;
      ImageView imgToolbarLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLeftIcon == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_center_title;
      TextView txtToolbarCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarCenterTitle == null) {
        break missingId;
      }

      return new CourseActivityLearnboxCollectBinding((RelativeLayout) rootView, bgCommonBar,
          binding_expandEmpty, imgToolbarLeftIcon, rcList, txtToolbarCenterTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
