/*
 * Binds the homework online-result item layout. inflate turns the layout resource into a view
 * tree, and bind finds the result image and the stem-number text inside it. The binding keeps
 * those two references with the RelativeLayout root, so one object gives access to the whole item.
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

public final class CourseItemHomeworkAnswerOnlineResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomeWorkOnlineResult;

  @NonNull
  public final TextView tvHomeWorkOnlineStemNo;

  private CourseItemHomeworkAnswerOnlineResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHomeWorkOnlineResult, @NonNull TextView tvHomeWorkOnlineStemNo) {
    this.rootView = rootView;
    this.ivHomeWorkOnlineResult = ivHomeWorkOnlineResult;
    this.tvHomeWorkOnlineStemNo = tvHomeWorkOnlineStemNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemHomeworkAnswerOnlineResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemHomeworkAnswerOnlineResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root. Attachment then happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.course_item_homework_answer_online_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemHomeworkAnswerOnlineResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first absent view. For example, if the image is found but the text is not, id holds
    // R.id.tvHomeWorkOnlineStemNo.
    missingId: {
      id = R.id.ivHomeWorkOnlineResult;
      ImageView ivHomeWorkOnlineResult = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeWorkOnlineResult == null) {
        break missingId;
      }

      id = R.id.tvHomeWorkOnlineStemNo;
      TextView tvHomeWorkOnlineStemNo = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkOnlineStemNo == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new CourseItemHomeworkAnswerOnlineResultBinding((RelativeLayout) rootView,
          ivHomeWorkOnlineResult, tvHomeWorkOnlineStemNo);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
