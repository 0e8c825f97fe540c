/*
 * Gives typed access to the mine_fragment_notification_manage layout, a LinearLayout root
 * containing a TitleBar and an IconTitleRightArrow. Inflation always goes through bind, which
 * resolves the two views by id. If either is absent it throws a NullPointerException naming that
 * view rather than returning a partly filled holder.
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

public final class MineFragmentNotificationManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barTitle;

  /**
   * Looked up under R.id.itra_notification; never null once construction succeeds.
   */
  @NonNull
  public final IconTitleRightArrow itraNotification;

  private MineFragmentNotificationManageBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar barTitle, @NonNull IconTitleRightArrow itraNotification) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.itraNotification = itraNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentNotificationManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentNotificationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the optional addView that follows is the only attach step.
    View root = inflater.inflate(R.layout.mine_fragment_notification_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentNotificationManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so a missing bar_title is reported even if itra_notification is
    // also absent.
    missingId: {
      id = R.id.bar_title;
      TitleBar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.itra_notification;
      IconTitleRightArrow itraNotification = ViewBindings.findChildViewById(rootView, id);
      if (itraNotification == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root type; any other root type throws
      // ClassCastException.
      return new MineFragmentNotificationManageBinding((LinearLayout) rootView, barTitle,
          itraNotification);
    }
    // Maps the int id back to a readable resource name; getResourceName itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
