/*
 * Binds the course_single_normal_unit_open_fragment_layout layout, whose LinearLayout root is also
 * exposed as the llMain field, to three typed fields. inflate hands the new root to bind. bind
 * casts that root for llMain and then finds the image and text children by id, throwing when
 * either is absent.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;

public final class CourseSingleNormalUnitOpenFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and llMain are interchangeable; a change
   * made through one shows on the other.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final SimpleDraweeView sdvOpenUnitBg;

  @NonNull
  public final TextView tvCourseSingleName;

  private CourseSingleNormalUnitOpenFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain, @NonNull SimpleDraweeView sdvOpenUnitBg,
      @NonNull TextView tvCourseSingleName) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.sdvOpenUnitBg = sdvOpenUnitBg;
    this.tvCourseSingleName = tvCourseSingleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSingleNormalUnitOpenFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSingleNormalUnitOpenFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_single_normal_unit_open_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSingleNormalUnitOpenFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The cast for llMain runs before id is set, so a root that is not a LinearLayout fails with
    // ClassCastException rather than with the missing-view error below.
    missingId: {
      // The root view itself is the llMain layout.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.sdvOpenUnitBg;
      SimpleDraweeView sdvOpenUnitBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvOpenUnitBg == null) {
        break missingId;
      }

      id = R.id.tvCourseSingleName;
      TextView tvCourseSingleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSingleName == null) {
        break missingId;
      }

      // rootView and llMain are passed as the same reference, filling two constructor slots.
      return new CourseSingleNormalUnitOpenFragmentLayoutBinding((LinearLayout) rootView, llMain,
          sdvOpenUnitBg, tvCourseSingleName);
    }
    // At this point id is either sdvOpenUnitBg or tvCourseSingleName, whichever lookup came back
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
