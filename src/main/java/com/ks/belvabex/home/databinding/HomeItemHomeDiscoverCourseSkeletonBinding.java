/*
 * Binds a placeholder item rooted in a LinearLayout with four children reached by id. inflate
 * hands the root to bind, which checks each id in turn and throws with the name of the first
 * missing one. Otherwise every field is set once and never changes.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.home.R;

public final class HomeItemHomeDiscoverCourseSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * sdvCourseImg and tagGroup are typed as plain View, so whatever class the layout uses for these
   * ids is accepted without a narrowing cast.
   */
  @NonNull
  public final View sdvCourseImg;

  @NonNull
  public final View tagGroup;

  @NonNull
  public final TextView tvLayoutCourseName;

  @NonNull
  public final TextView tvTitle;

  private HomeItemHomeDiscoverCourseSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull View sdvCourseImg, @NonNull View tagGroup, @NonNull TextView tvLayoutCourseName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sdvCourseImg = sdvCourseImg;
    this.tagGroup = tagGroup;
    this.tvLayoutCourseName = tvLayoutCourseName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHomeDiscoverCourseSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeDiscoverCourseSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the root's layout params against parent without adding
    // the root; addView follows only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.home_item_home_discover_course_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeDiscoverCourseSkeletonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.sdv_course_img;
      // Assigning to View means only a missing id can fail this step, since there is no class to
      // mismatch.
      View sdvCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseImg == null) {
        break missingId;
      }

      id = R.id.tag_group;
      View tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      // tvLayoutCourseName must be a TextView or a subclass, unlike the two View-typed lookups
      // before it.
      id = R.id.tvLayoutCourseName;
      TextView tvLayoutCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutCourseName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, after all four children were found.
      return new HomeItemHomeDiscoverCourseSkeletonBinding((LinearLayout) rootView, sdvCourseImg,
          tagGroup, tvLayoutCourseName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
