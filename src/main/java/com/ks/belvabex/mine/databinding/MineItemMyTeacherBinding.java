/*
 * Gives typed access to the course title text and the viewline view of the mine_item_my_teacher
 * layout, whose root is a LinearLayout. inflate produces the layout and passes its root to bind,
 * which either returns an instance holding both views or throws NullPointerException naming the
 * first id it could not find.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.mine.R;

public final class MineItemMyTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCourseTitle;

  /**
   * Typed as plain View, so any widget type in the layout satisfies this id.
   */
  @NonNull
  public final View viewline;

  private MineItemMyTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCourseTitle, @NonNull View viewline) {
    this.rootView = rootView;
    this.tvCourseTitle = tvCourseTitle;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemMyTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemMyTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind expects. The
    // parent only supplies LayoutParams and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_item_my_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemMyTeacherBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    // tvCourseTitle is checked before viewline, so if both are missing, only tvCourseTitle is
    // reported.
    missingId: {
      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewline = ViewBindings.findChildViewById(rootView, id);
      if (viewline == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new MineItemMyTeacherBinding((LinearLayout) rootView, tvCourseTitle, viewline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
