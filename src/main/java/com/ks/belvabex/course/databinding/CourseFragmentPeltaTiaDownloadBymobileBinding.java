/*
 * Wraps one inflated layout in an object holding typed references to six child views: two images
 * and four text views. Both `inflate` overloads create the view tree and hand it to `bind`. `bind`
 * looks up every child by ID. It then either builds the holder or throws an exception naming the
 * first ID it could not find, so a caller gets all six references or none.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseFragmentPeltaTiaDownloadBymobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDownloadBywifi;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToSetting;

  /**
   * Private, so the only way to get an instance is through `bind`, after each of the six lookups
   * has returned a non-null view.
   */
  private CourseFragmentPeltaTiaDownloadBymobileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTopIcon, @NonNull TextView tvContent,
      @NonNull TextView tvDownloadBywifi, @NonNull TextView tvTitle, @NonNull TextView tvToSetting) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTopIcon = ivTopIcon;
    this.tvContent = tvContent;
    this.tvDownloadBywifi = tvDownloadBywifi;
    this.tvTitle = tvTitle;
    this.tvToSetting = tvToSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentPeltaTiaDownloadBymobileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The root then gets no layout params from
    // any container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentPeltaTiaDownloadBymobileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is kept false, so the inflater can build layout params for
    // the parent's type. Attaching is done separately below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.course_fragment_pet_source_download_bymobile, parent, false);
    if (attachToParent) {
      // This runs only when `attachToParent` is true, and `parent` is dereferenced here, so that
      // combination requires a non-null `parent`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentPeltaTiaDownloadBymobileBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in `id` before its lookup. When a lookup returns null and breaks out
    // of this labelled block, `id` still holds the ID that was not found, and the code after the
    // block reports it. Lookups run in the listed order, so only the first absent view is named.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTopIcon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_download_bywifi;
      TextView tvDownloadBywifi = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadBywifi == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_setting;
      TextView tvToSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvToSetting == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the root passed to `bind`
      // to be a `LinearLayout`; any other root type fails here with a `ClassCastException`.
      return new CourseFragmentPeltaTiaDownloadBymobileBinding((LinearLayout) rootView, ivClose,
          ivTopIcon, tvContent, tvDownloadBywifi, tvTitle, tvToSetting);
    }
    // `getResourceName` turns the numeric ID into its readable package-qualified resource name, so
    // the exception message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
