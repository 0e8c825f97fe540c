/*
 * Binds the views of the home_expand_baibaoxiang layout to typed final fields so callers reach
 * them without their own lookups. Both inflate overloads build the view tree and end in bind,
 * which can also take a root inflated elsewhere. bind checks the four required children in a fixed
 * order and throws on the first one absent. Otherwise the private constructor stores every
 * reference once.
 */
package com.ks.belvabex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.RoundAngleConstraintLayout;
import com.ks.belvabex.home.R;

public final class HomeExpandBaibaoxiangBinding implements ViewBinding {
  @NonNull
  private final RoundAngleConstraintLayout rootView;

  @NonNull
  public final ImageView ivHomeLearnBox1;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private HomeExpandBaibaoxiangBinding(@NonNull RoundAngleConstraintLayout rootView,
      @NonNull ImageView ivHomeLearnBox1, @NonNull RecyclerView rcView, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHomeLearnBox1 = ivHomeLearnBox1;
    this.rcView = rcView;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundAngleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeExpandBaibaoxiangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeExpandBaibaoxiangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout parameters from it, but attachment is left
    // to the addView below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.home_expand_baibaoxiang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExpandBaibaoxiangBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being checked, so breaking out of the labeled block leaves the
    // missing view's ID for the error message below.
    missingId: {
      id = R.id.iv_home_learn_box_1;
      ImageView ivHomeLearnBox1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLearnBox1 == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RoundAngleConstraintLayout. Any other root type
      // makes bind fail with a ClassCastException instead of the missing-view error.
      return new HomeExpandBaibaoxiangBinding((RoundAngleConstraintLayout) rootView, ivHomeLearnBox1,
          rcView, tvInfo, tvTitle);
    }
    // Turns the numeric ID back into its resource name, so the exception names the first of the
    // four checked views that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
