/*
 * Binds the course_expand_buy_tip layout, exposing its RelativeLayout root, the ImageView ivBuy
 * and the TextView tvCourseBuy. inflate builds the tree, and bind resolves both children by id,
 * ivBuy first. The binding is constructed only when both exist.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseExpandBuyTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final TextView tvCourseBuy;

  private CourseExpandBuyTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBuy,
      @NonNull TextView tvCourseBuy) {
    this.rootView = rootView;
    this.ivBuy = ivBuy;
    this.tvCourseBuy = tvCourseBuy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseExpandBuyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseExpandBuyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the root here. Attaching happens in addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_expand_buy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseExpandBuyTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBuy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      // Reached only when ivBuy was found. If tvCourseBuy is missing, id now holds its value and
      // the exception names it.
      id = R.id.tvCourseBuy;
      TextView tvCourseBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseBuy == null) {
        break missingId;
      }

      return new CourseExpandBuyTipBinding((RelativeLayout) rootView, ivBuy, tvCourseBuy);
    }
    // The message names only the first missing id, so a layout lacking both views reports just
    // ivBuy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
