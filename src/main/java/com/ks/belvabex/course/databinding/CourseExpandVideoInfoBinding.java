/*
 * Binds the four text views of the course_expand_video_info layout, under a ConstraintLayout root,
 * into non-null public fields. Callers use either inflate overload, which inflates without
 * attaching and then binds, or pass an existing root to bind. bind checks the ids in the order
 * tvDesc, tvLab, tvLabTry, tvTitle and throws on the first one it cannot find.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.widgets.TagTextView;
import com.ks.belvabex.course.R;

public final class CourseExpandVideoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's TagTextView, so the layout element with id tvDesc must be that class or
   * a subclass of it.
   */
  @NonNull
  public final TagTextView tvDesc;

  @NonNull
  public final TextView tvLab;

  @NonNull
  public final TextView tvLabTry;

  @NonNull
  public final TextView tvTitle;

  private CourseExpandVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagTextView tvDesc, @NonNull TextView tvLab, @NonNull TextView tvLabTry,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvLab = tvLab;
    this.tvLabTry = tvLabTry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseExpandVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseExpandVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root equal to the inflated layout root; when requested, the attaching happens
    // below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.course_expand_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseExpandVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here, leaving id at the failed view. For example, if only tvLabTry is
    // absent, tvDesc and tvLab are found and the message names tvLabTry.
    missingId: {
      id = R.id.tvDesc;
      TagTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.tvLabTry;
      TextView tvLabTry = ViewBindings.findChildViewById(rootView, id);
      if (tvLabTry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast needs the root to be a
      // ConstraintLayout.
      return new CourseExpandVideoInfoBinding((ConstraintLayout) rootView, tvDesc, tvLab, tvLabTry,
          tvTitle);
    }
    // The exception message carries the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
