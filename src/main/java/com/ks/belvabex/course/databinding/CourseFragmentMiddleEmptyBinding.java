/*
 * Binds course_fragment_middle_empty, a LinearLayout root with one required TextView, so callers
 * can reach tvCourseEmptyTip without an id lookup. inflate builds the tree and delegates to bind,
 * which throws naming tvCourseEmptyTip if that view is absent.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseFragmentMiddleEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCourseEmptyTip;

  private CourseFragmentMiddleEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCourseEmptyTip) {
    this.rootView = rootView;
    this.tvCourseEmptyTip = tvCourseEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentMiddleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentMiddleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching happens only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.course_fragment_middle_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentMiddleEmptyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // This is the only lookup, so whenever the throw below runs, id equals
      // R.id.tvCourseEmptyTip.
      id = R.id.tvCourseEmptyTip;
      TextView tvCourseEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseEmptyTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class fails this cast with ClassCastException
      // rather than the missing-view message.
      return new CourseFragmentMiddleEmptyBinding((LinearLayout) rootView, tvCourseEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
