/*
 * Holds typed references to the views of the mine_fragment_agreement layout: a TitleBar and four
 * IconTitleRightArrow rows under a LinearLayout root. Both inflate overloads end in bind. bind
 * looks up each required view by id and either builds the immutable holder or throws, naming the
 * first view it could not find. Callers read the public final fields once the holder is built, and
 * nothing reassigns them afterwards.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.IconTitleRightArrow;
import com.ks.component.ui.view.TitleBar;
import com.ks.belvabex.mine.R;

public final class MineFragmentAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTitleRightArrow arrowChildProtect;

  @NonNull
  public final IconTitleRightArrow arrowSecret;

  @NonNull
  public final IconTitleRightArrow arrowSecretSetting;

  @NonNull
  public final IconTitleRightArrow arrowService;

  @NonNull
  public final TitleBar barTitle;

  private MineFragmentAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull IconTitleRightArrow arrowChildProtect, @NonNull IconTitleRightArrow arrowSecret,
      @NonNull IconTitleRightArrow arrowSecretSetting, @NonNull IconTitleRightArrow arrowService,
      @NonNull TitleBar barTitle) {
    this.rootView = rootView;
    this.arrowChildProtect = arrowChildProtect;
    this.arrowSecret = arrowSecret;
    this.arrowSecretSetting = arrowSecretSetting;
    this.arrowService = arrowService;
    this.barTitle = barTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so only the addView below attaches the view; passing parent
    // still lets the inflater build layout params for the root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.mine_fragment_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break straight to the error path, skipping the
    // return, with id left at the failed lookup. Example: if arrow_child_protect is found but
    // arrow_secret is not, the message names arrow_secret and the later ids are never checked.
    missingId: {
      id = R.id.arrow_child_protect;
      IconTitleRightArrow arrowChildProtect = ViewBindings.findChildViewById(rootView, id);
      if (arrowChildProtect == null) {
        break missingId;
      }

      id = R.id.arrow_secret;
      IconTitleRightArrow arrowSecret = ViewBindings.findChildViewById(rootView, id);
      if (arrowSecret == null) {
        break missingId;
      }

      id = R.id.arrow_secret_setting;
      IconTitleRightArrow arrowSecretSetting = ViewBindings.findChildViewById(rootView, id);
      if (arrowSecretSetting == null) {
        break missingId;
      }

      id = R.id.arrow_service;
      IconTitleRightArrow arrowService = ViewBindings.findChildViewById(rootView, id);
      if (arrowService == null) {
        break missingId;
      }

      id = R.id.bar_title;
      TitleBar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new MineFragmentAgreementBinding((LinearLayout) rootView, arrowChildProtect,
          arrowSecret, arrowSecretSetting, arrowService, barTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
