/*
 * Binds course_level_item_month_title, whose RandomCornerFrameLayout root holds one TextView
 * exposed as tvTitle. inflate creates the view and hands it to bind, which looks up tvTitle
 * beneath the root and either builds the binding or throws with the missing id's name.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.RandomCornerFrameLayout;
import com.ks.belvabex.course.R;

public final class CourseLevelItemMonthTitleBinding implements ViewBinding {
  @NonNull
  private final RandomCornerFrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private CourseLevelItemMonthTitleBinding(@NonNull RandomCornerFrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RandomCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLevelItemMonthTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLevelItemMonthTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_level_item_month_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLevelItemMonthTitleBinding bind(@NonNull View rootView) {
    int id;
    // A break here can only mean that tvTitle is absent, because it is the block's single lookup.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a
      // RandomCornerFrameLayout or this throws ClassCastException.
      return new CourseLevelItemMonthTitleBinding((RandomCornerFrameLayout) rootView, tvTitle);
    }
    // getResourceName renders the id as package:type/entry so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
