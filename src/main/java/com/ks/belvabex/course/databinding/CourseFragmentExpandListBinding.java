/*
 * Binds the views of the layout course_fragment_expand_list. The root FrameLayout doubles as
 * listParent, and the RecyclerView rcVideoList is the only child looked up. inflate creates the
 * root and hands it to bind, which throws with the id's resource name when that child is missing.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseFragmentExpandListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout listParent;

  @NonNull
  public final RecyclerView rcVideoList;

  private CourseFragmentExpandListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout listParent, @NonNull RecyclerView rcVideoList) {
    this.rootView = rootView;
    this.listParent = listParent;
    this.rcVideoList = rcVideoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentExpandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentExpandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing false makes inflate return the layout root,
    // which bind requires, and addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.course_fragment_expand_list, parent, false);
    if (attachToParent) {
      // parent cannot be null on this path, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentExpandListBinding bind(@NonNull View rootView) {
    // A missing required child view ends in the exception below.
    int id;
    missingId: {
      // Not looked up: the root is cast and used as listParent, so a root of any other type throws
      // ClassCastException.
      FrameLayout listParent = (FrameLayout) rootView;

      id = R.id.rcVideoList;
      RecyclerView rcVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rcVideoList == null) {
        break missingId;
      }

      // rootView and listParent receive the same instance from the two casts of the root.
      return new CourseFragmentExpandListBinding((FrameLayout) rootView, listParent, rcVideoList);
    }
    // id can only hold R.id.rcVideoList, the single lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
