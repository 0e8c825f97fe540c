/*
 * Wraps the course_tag_textview_layout tree in an object holding its root RelativeLayout and two
 * required children as final fields. The inflate overloads create the tree and delegate to bind,
 * which casts the root, looks up tvDesc and then tvVoiceIcon, and throws a NullPointerException
 * naming the first one not found.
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

public final class CourseTagTextviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView tvVoiceIcon;

  private CourseTagTextviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flTitle, @NonNull TextView tvDesc, @NonNull ImageView tvVoiceIcon) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.tvDesc = tvDesc;
    this.tvVoiceIcon = tvVoiceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseTagTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseTagTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params of the right type without attaching; with attachToParent
    // true the view is added explicitly, so parent must not be null then.
    View root = inflater.inflate(R.layout.course_tag_textview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseTagTextviewLayoutBinding bind(@NonNull View rootView) {
    // flTitle is the root cast before any lookup, so a root of another type fails with
    // ClassCastException before the id checks run; flTitle and getRoot() return the same object.
    RelativeLayout flTitle = (RelativeLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvVoiceIcon;
      ImageView tvVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceIcon == null) {
        break missingId;
      }

      return new CourseTagTextviewLayoutBinding((RelativeLayout) rootView, flTitle, tvDesc,
          tvVoiceIcon);
    }
    // getResourceName turns the int id into package:type/entry form, so if only the icon is absent
    // the message ends in "id/tvVoiceIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
