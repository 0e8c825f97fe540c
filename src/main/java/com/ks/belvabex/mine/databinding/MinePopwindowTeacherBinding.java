/*
 * Gives typed access to the RecyclerView and TriangleView of the mine_popwindow_teacher layout,
 * whose root is a RelativeLayout. The inflate overloads produce the layout and pass its root to
 * bind. bind looks up rcCourseList and then triangle, and either returns an instance holding both
 * or throws NullPointerException naming the first missing id.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.widgets.TriangleView;
import com.ks.belvabex.mine.R;

public final class MinePopwindowTeacherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcCourseList;

  @NonNull
  public final TriangleView triangle;

  /**
   * Private, so every instance comes from bind with both views already checked for null.
   */
  private MinePopwindowTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcCourseList, @NonNull TriangleView triangle) {
    this.rootView = rootView;
    this.rcCourseList = rcCourseList;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePopwindowTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePopwindowTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens separately so that bind receives
    // the layout root, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_popwindow_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePopwindowTeacherBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    // rcCourseList is checked first, so if both views are missing, only rcCourseList is reported.
    missingId: {
      id = R.id.rcCourseList;
      RecyclerView rcCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rcCourseList == null) {
        break missingId;
      }

      id = R.id.triangle;
      TriangleView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new MinePopwindowTeacherBinding((RelativeLayout) rootView, rcCourseList, triangle);
    }
    // id still holds the lookup that failed when the block was left through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
