/*
 * Binds the audio_fragment_article layout, whose top view is a LinearLayout, to a WebView, a
 * NestedScrollView and a TextView. inflate builds the tree and passes its top view to bind, which
 * needs all three children. Any absent child aborts with a NullPointerException naming its id, so
 * a returned binding never holds a null view.
 */
package com.ks.belvabex.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.audio.R;

public final class AudioFragmentArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView documentWebview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvStoryName;

  private AudioFragmentArticleBinding(@NonNull LinearLayout rootView,
      @NonNull WebView documentWebview, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvStoryName) {
    this.rootView = rootView;
    this.documentWebview = documentWebview;
    this.scrollView = scrollView;
    this.tvStoryName = tvStoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioFragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout params. The view is added just below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFragmentArticleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in the order documentWebview, scrollView, tvStoryName, so the first absent one
    // is the id reported even when later ones are also missing.
    missingId: {
      id = R.id.documentWebview;
      WebView documentWebview = ViewBindings.findChildViewById(rootView, id);
      if (documentWebview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvStoryName;
      TextView tvStoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryName == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout, or a ClassCastException is
      // thrown in place of a binding.
      return new AudioFragmentArticleBinding((LinearLayout) rootView, documentWebview, scrollView,
          tvStoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
