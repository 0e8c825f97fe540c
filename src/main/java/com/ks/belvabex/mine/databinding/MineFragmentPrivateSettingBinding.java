/*
 * Holds typed references to the mine_fragment_private_setting layout under a LinearLayout root: a
 * TitleBar, a SwitchButton, four TextViews and four RelativeLayouts. inflate builds the tree, and
 * bind resolves all ten views by id, in field order, before calling the private constructor. If
 * any lookup returns null, the method throws at once, so a holder either has every field set or is
 * never created. Callers use the fields after construction, and nothing in the class changes them.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.TitleBar;
import com.ks.belvabex.mine.R;
import com.suke.widget.SwitchButton;

public final class MineFragmentPrivateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton swichServRec;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The four TextViews below and the four RelativeLayouts after them are bound from separate ids;
   * bind does not check how they are nested.
   */
  @NonNull
  public final TextView tvOpenstatusAblum;

  @NonNull
  public final TextView tvOpenstatusCall;

  @NonNull
  public final TextView tvOpenstatusCamara;

  @NonNull
  public final TextView tvOpenstatusVoice;

  @NonNull
  public final RelativeLayout viewAlbumBar;

  @NonNull
  public final RelativeLayout viewCallBar;

  @NonNull
  public final RelativeLayout viewCamaraBar;

  @NonNull
  public final RelativeLayout viewVoiceBar;

  /**
   * Private: instances come only from bind, which has already confirmed that no argument is null.
   */
  private MineFragmentPrivateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton swichServRec, @NonNull TitleBar titleBar,
      @NonNull TextView tvOpenstatusAblum, @NonNull TextView tvOpenstatusCall,
      @NonNull TextView tvOpenstatusCamara, @NonNull TextView tvOpenstatusVoice,
      @NonNull RelativeLayout viewAlbumBar, @NonNull RelativeLayout viewCallBar,
      @NonNull RelativeLayout viewCamaraBar, @NonNull RelativeLayout viewVoiceBar) {
    this.rootView = rootView;
    this.swichServRec = swichServRec;
    this.titleBar = titleBar;
    this.tvOpenstatusAblum = tvOpenstatusAblum;
    this.tvOpenstatusCall = tvOpenstatusCall;
    this.tvOpenstatusCamara = tvOpenstatusCamara;
    this.tvOpenstatusVoice = tvOpenstatusVoice;
    this.viewAlbumBar = viewAlbumBar;
    this.viewCallBar = viewCallBar;
    this.viewCamaraBar = viewCamaraBar;
    this.viewVoiceBar = viewVoiceBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentPrivateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentPrivateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the addView below is the only attach; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.mine_fragment_private_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentPrivateSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ten lookups share one id variable, and whichever fails first leaves its id there. For
    // example, a missing tv_openstatus_call stops the scan before tv_openstatus_camara and is the
    // one named.
    missingId: {
      id = R.id.swich_serv_rec;
      SwitchButton swichServRec = ViewBindings.findChildViewById(rootView, id);
      if (swichServRec == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_openstatus_ablum;
      TextView tvOpenstatusAblum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenstatusAblum == null) {
        break missingId;
      }

      id = R.id.tv_openstatus_call;
      TextView tvOpenstatusCall = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenstatusCall == null) {
        break missingId;
      }

      id = R.id.tv_openstatus_camara;
      TextView tvOpenstatusCamara = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenstatusCamara == null) {
        break missingId;
      }

      id = R.id.tv_openstatus_voice;
      TextView tvOpenstatusVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenstatusVoice == null) {
        break missingId;
      }

      // The four bar lookups come after the four TextView lookups, so when views of both kinds are
      // missing, a TextView id is reported.
      id = R.id.view_album_bar;
      RelativeLayout viewAlbumBar = ViewBindings.findChildViewById(rootView, id);
      if (viewAlbumBar == null) {
        break missingId;
      }

      id = R.id.view_call_bar;
      RelativeLayout viewCallBar = ViewBindings.findChildViewById(rootView, id);
      if (viewCallBar == null) {
        break missingId;
      }

      id = R.id.view_camara_bar;
      RelativeLayout viewCamaraBar = ViewBindings.findChildViewById(rootView, id);
      if (viewCamaraBar == null) {
        break missingId;
      }

      id = R.id.view_voice_bar;
      RelativeLayout viewVoiceBar = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceBar == null) {
        break missingId;
      }

      // All ten values are non-null here; the LinearLayout cast throws ClassCastException if the
      // root has another type.
      return new MineFragmentPrivateSettingBinding((LinearLayout) rootView, swichServRec, titleBar,
          tvOpenstatusAblum, tvOpenstatusCall, tvOpenstatusCamara, tvOpenstatusVoice, viewAlbumBar,
          viewCallBar, viewCamaraBar, viewVoiceBar);
    }
    // The message uses the full resource name, in package:type/entry form, taken from the view's
    // own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
