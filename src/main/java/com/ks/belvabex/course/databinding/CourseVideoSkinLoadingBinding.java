/*
 * Wraps the course_video_skin_loading layout, holding its RelativeLayout root and the
 * ENDownloadView with id progress_circular. Both inflate overloads build the view tree and pass it
 * to bind, which looks up that child and returns a binding only once it is found.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

import moe.codeest.enviews.ENDownloadView;

public final class CourseVideoSkinLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ENDownloadView progressCircular;

  private CourseVideoSkinLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ENDownloadView progressCircular) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseVideoSkinLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseVideoSkinLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attach stays false
    // so the inflater returns the layout's own root rather than the parent; addView then runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.course_video_skin_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseVideoSkinLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break only when a lookup returns null, so id then holds the
    // missing view's id and the code after the block throws with its resource name.
    missingId: {
      id = R.id.progress_circular;
      ENDownloadView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      return new CourseVideoSkinLoadingBinding((RelativeLayout) rootView, progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
