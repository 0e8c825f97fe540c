/*
 * Binds course_level_item_unit_title, whose RoundCornerLinearLayout root holds one TextView
 * exposed as tvTitle. inflate creates the view and calls bind, which finds tvTitle among the
 * root's descendants and either returns the binding or throws naming the missing id.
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

import com.ks.component.ui.view.RoundCornerLinearLayout;
import com.ks.belvabex.course.R;

public final class CourseLevelItemUnitTitleBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private CourseLevelItemUnitTitleBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLevelItemUnitTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLevelItemUnitTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit attach below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.course_level_item_unit_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLevelItemUnitTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes a failed lookup to the error path with id still set to tvTitle.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, since findChildViewById skips it; a top element of any other
      // class throws ClassCastException.
      return new CourseLevelItemUnitTitleBinding((RoundCornerLinearLayout) rootView, tvTitle);
    }
    // The numeric id is converted to a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
