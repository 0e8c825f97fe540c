/*
 * Gives typed access to the single tvGoSignUp text view of the mine_layout_teacher_empty layout,
 * whose root is a LinearLayout. inflate passes the inflated root to bind, which returns an
 * instance or throws NullPointerException naming the id it could not find.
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

public final class MineLayoutTeacherEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoSignUp;

  /**
   * Private, so callers obtain instances only through bind or inflate.
   */
  private MineLayoutTeacherEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGoSignUp) {
    this.rootView = rootView;
    this.tvGoSignUp = tvGoSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLayoutTeacherEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLayoutTeacherEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_layout_teacher_empty, parent, false);
    // When true, parent must not be null. The view is added here rather than by the inflater so
    // that bind gets the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLayoutTeacherEmptyBinding bind(@NonNull View rootView) {
    // With just one view to find, the missing-id check is done inline instead of through a
    // labelled block.
    int id = R.id.tvGoSignUp;
    TextView tvGoSignUp = ViewBindings.findChildViewById(rootView, id);
    if (tvGoSignUp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new MineLayoutTeacherEmptyBinding((LinearLayout) rootView, tvGoSignUp);
  }
}
