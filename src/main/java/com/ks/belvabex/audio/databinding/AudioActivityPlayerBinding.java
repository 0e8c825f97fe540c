/*
 * Binds the views of the audio_activity_player layout to typed fields so callers can reach them
 * without their own lookups. The inflate overloads build the view tree and hand its top view to
 * bind. bind finds each required child by id and passes them all to the private constructor, so a
 * binding exists only when every child was found. The top view must be a CoordinatorLayout and is
 * exposed through both getRoot and the root field.
 */
package com.ks.belvabex.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ks.belvabex.audio.R;

public final class AudioActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View midLine;

  /**
   * Holds the same object as rootView, taken from the cast in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout titleLay;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ViewPager2 vp;

  private AudioActivityPlayerBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivBack,
      @NonNull View midLine, @NonNull CoordinatorLayout root, @NonNull LinearLayout titleLay,
      @NonNull TextView tvArticle, @NonNull TextView tvContent, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.midLine = midLine;
    this.root = root;
    this.titleLay = titleLay;
    this.tvArticle = tvArticle;
    this.tvContent = tvContent;
    this.vp = vp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent while deferring the add. Setting attachToParent to true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.audio_activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, which skips
    // the return. Checks run in field order, so if both midLine and vp are absent the error names
    // midLine.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.midLine;
      View midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      // The top view gets no lookup because ViewBindings.findChildViewById searches only beneath
      // rootView.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.titleLay;
      LinearLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvArticle;
      TextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new AudioActivityPlayerBinding((CoordinatorLayout) rootView, ivBack, midLine, root,
          titleLay, tvArticle, tvContent, vp);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the id's
    // text rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
