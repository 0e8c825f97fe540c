/*
 * Gives typed access to the course_activity_learnbox_single screen: a RelativeLayout root with a
 * bar, a left toolbar icon, a centre title, a RecyclerView list and an included empty-state
 * layout. Both inflate overloads end in bind, which looks up the five children in a fixed order
 * and constructs the binding only if none is missing. The included layout is exposed as a nested
 * BaseExpandEmptyBinding rather than as a raw View.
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

public final class CourseActivityLearnboxSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgCommonBar;

  /**
   * Holds a nested binding for the include found under R.id.expandEmpty. Its inner views are
   * accessed through this object.
   */
  @NonNull
  public final BaseExpandEmptyBinding expandEmpty;

  @NonNull
  public final ImageView imgToolbarLeftIcon;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final TextView txtToolbarCenterTitle;

  private CourseActivityLearnboxSingleBinding(@NonNull RelativeLayout rootView,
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
  public static CourseActivityLearnboxSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityLearnboxSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. The view joins the parent through addView,
    // and only when attachToParent is set.
    View root = inflater.inflate(R.layout.course_activity_learnbox_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityLearnboxSingleBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return. id keeps the value
    // assigned just before that lookup, so if only txtToolbarCenterTitle is missing, the error
    // names R.id.txt_toolbar_center_title.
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
      // The raw include view is wrapped immediately so that its own child checks run in lookup
      // order, before img_toolbar_left_icon is searched.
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

      return new CourseActivityLearnboxSingleBinding((RelativeLayout) rootView, bgCommonBar,
          binding_expandEmpty, imgToolbarLeftIcon, rcList, txtToolbarCenterTitle);
    }
    // Only reached after a break. The id is converted to its full resource name to make the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
