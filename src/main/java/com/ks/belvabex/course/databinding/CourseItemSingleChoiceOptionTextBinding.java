/*
 * Binds the single-choice option text layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id and throws if one is absent.
 * The root serves two fields: rlOptionRoot is the root itself, not a child found by id.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.ks.belvabex.course.R;

public final class CourseItemSingleChoiceOptionTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOptionIcon;

  @NonNull
  public final FrameLayout rlOptionRoot;

  @NonNull
  public final TextView tvOptionContent;

  private CourseItemSingleChoiceOptionTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivOptionIcon, @NonNull FrameLayout rlOptionRoot,
      @NonNull TextView tvOptionContent) {
    this.rootView = rootView;
    this.ivOptionIcon = ivOptionIcon;
    this.rlOptionRoot = rlOptionRoot;
    this.tvOptionContent = tvOptionContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemSingleChoiceOptionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemSingleChoiceOptionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only gives the root layout params that fit it, because attachment is left
    // to the next step. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.course_item_single_choice_option_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemSingleChoiceOptionTextBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block while id still holds the id that failed, so the
    // code below names that view. ivOptionIcon is checked before tvOptionContent.
    missingId: {
      id = R.id.ivOptionIcon;
      ImageView ivOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIcon == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast directly, so rlOptionRoot and getRoot() are the
      // same view. A root that is not a carbon FrameLayout fails with ClassCastException.
      FrameLayout rlOptionRoot = (FrameLayout) rootView;

      id = R.id.tvOptionContent;
      TextView tvOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionContent == null) {
        break missingId;
      }

      return new CourseItemSingleChoiceOptionTextBinding((FrameLayout) rootView, ivOptionIcon,
          rlOptionRoot, tvOptionContent);
    }
    // This line is reached only through a break, so id is never unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
