/*
 * Binds the base_item_footer layout: its LinearLayout root, also exposed as footerLay, and the
 * TextView with id tvFooter. inflate builds the tree and calls bind, which throws
 * NullPointerException naming tvFooter if that view is absent.
 */
package com.ks.belvabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.base.R;

public final class BaseItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout footerLay;

  @NonNull
  public final TextView tvFooter;

  private BaseItemFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footerLay,
      @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.footerLay = footerLay;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. The addView below attaches only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.base_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before tvFooter is looked up, so a non-LinearLayout root fails here with
      // ClassCastException.
      LinearLayout footerLay = (LinearLayout) rootView;

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      return new BaseItemFooterBinding((LinearLayout) rootView, footerLay, tvFooter);
    }
    // Reached only after the tvFooter lookup returns null; the full resource name replaces the int
    // id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
