/*
 * Binds a title bar layout whose LinearLayout root holds a voice icon inside its own
 * RelativeLayout, a RecyclerView, and progress and title text views. Both inflate methods build
 * the view tree and pass it to bind, which looks each child up in turn. bind stops at the first
 * child that is absent and throws with that child's resource name.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseOfflineTopTitleLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RecyclerView rcTitleView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout topTitleLay;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout voiceLay;

  private CourseOfflineTopTitleLayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVoice, @NonNull RecyclerView rcTitleView,
      @NonNull LinearLayout topTitleLay, @NonNull TextView tvProgress, @NonNull TextView tvTitle,
      @NonNull RelativeLayout voiceLay) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
    this.rcTitleView = rcTitleView;
    this.topTitleLay = topTitleLay;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.voiceLay = voiceLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseOfflineTopTitleLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseOfflineTopTitleLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so a null parent
    // with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.course_offline_top_title_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseOfflineTopTitleLayBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing child in
    // the order ivVoice, rcTitleView, tvProgress, tvTitle, voiceLay.
    int id;
    missingId: {
      id = R.id.ivVoice;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null rather than throwing when the id is absent.
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.rcTitleView;
      RecyclerView rcTitleView = ViewBindings.findChildViewById(rootView, id);
      if (rcTitleView == null) {
        break missingId;
      }

      // The root is used directly because the child search skips the root view; this cast and the
      // one below require a LinearLayout root.
      LinearLayout topTitleLay = (LinearLayout) rootView;

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voiceLay;
      RelativeLayout voiceLay = ViewBindings.findChildViewById(rootView, id);
      if (voiceLay == null) {
        break missingId;
      }

      return new CourseOfflineTopTitleLayBinding((LinearLayout) rootView, ivVoice, rcTitleView,
          topTitleLay, tvProgress, tvTitle, voiceLay);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // identifies the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
