/*
 * Holds typed references to the settings screen's views, so callers do not repeat id lookups. Both
 * inflate overloads build the mine_fragment_setting layout and pass the result to bind, which can
 * also be called directly on a tree that was already inflated. bind finds nineteen child views by
 * id in a fixed order. At the first absent view it stops and throws, naming that id's resource, so
 * a returned binding has every field set. The fields are final, so a binding stays tied to the
 * tree it was built from.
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

import com.ks.component.ui.view.IconTitleRightArrow;
import com.ks.component.ui.view.TitleBar;
import com.ks.belvabex.mine.R;
import com.suke.widget.SwitchButton;

public final class MineFragmentSettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot; bind casts the passed view to
   * LinearLayout, so the layout root must be that class or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTitleRightArrow arrowAbout;

  @NonNull
  public final IconTitleRightArrow arrowAgreement;

  @NonNull
  public final IconTitleRightArrow arrowChengeNet;

  @NonNull
  public final IconTitleRightArrow arrowClearCache;

  @NonNull
  public final IconTitleRightArrow arrowNotification;

  @NonNull
  public final IconTitleRightArrow arrowPersonalService;

  @NonNull
  public final IconTitleRightArrow arrowWriteOff;

  @NonNull
  public final TitleBar barTitle;

  @NonNull
  public final SwitchButton btnDnsSwitch;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final RelativeLayout rlBackgroundMusicControl;

  @NonNull
  public final RelativeLayout rlBtnDns;

  @NonNull
  public final RelativeLayout rlButtonVoiceSwitchControl;

  @NonNull
  public final SwitchButton switchButtonBgMusicChange;

  @NonNull
  public final SwitchButton switchButtonVoiceChange;

  @NonNull
  public final TextView tvBgMusicChange;

  @NonNull
  public final TextView tvBtnDns;

  @NonNull
  public final TextView tvButtonVoiceSwitch;

  /**
   * Typed as carbon.widget.TextView, a different class from the android.widget.TextView used for
   * the other text fields, hence the full name. If the view with this id is of another class,
   * assigning the lookup result fails with ClassCastException instead of yielding null.
   */
  @NonNull
  public final carbon.widget.TextView tvExit;

  private MineFragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull IconTitleRightArrow arrowAbout, @NonNull IconTitleRightArrow arrowAgreement,
      @NonNull IconTitleRightArrow arrowChengeNet, @NonNull IconTitleRightArrow arrowClearCache,
      @NonNull IconTitleRightArrow arrowNotification,
      @NonNull IconTitleRightArrow arrowPersonalService,
      @NonNull IconTitleRightArrow arrowWriteOff, @NonNull TitleBar barTitle,
      @NonNull SwitchButton btnDnsSwitch, @NonNull TextView feedback,
      @NonNull RelativeLayout rlBackgroundMusicControl, @NonNull RelativeLayout rlBtnDns,
      @NonNull RelativeLayout rlButtonVoiceSwitchControl,
      @NonNull SwitchButton switchButtonBgMusicChange,
      @NonNull SwitchButton switchButtonVoiceChange, @NonNull TextView tvBgMusicChange,
      @NonNull TextView tvBtnDns, @NonNull TextView tvButtonVoiceSwitch,
      @NonNull carbon.widget.TextView tvExit) {
    this.rootView = rootView;
    this.arrowAbout = arrowAbout;
    this.arrowAgreement = arrowAgreement;
    this.arrowChengeNet = arrowChengeNet;
    this.arrowClearCache = arrowClearCache;
    this.arrowNotification = arrowNotification;
    this.arrowPersonalService = arrowPersonalService;
    this.arrowWriteOff = arrowWriteOff;
    this.barTitle = barTitle;
    this.btnDnsSwitch = btnDnsSwitch;
    this.feedback = feedback;
    this.rlBackgroundMusicControl = rlBackgroundMusicControl;
    this.rlBtnDns = rlBtnDns;
    this.rlButtonVoiceSwitchControl = rlButtonVoiceSwitchControl;
    this.switchButtonBgMusicChange = switchButtonBgMusicChange;
    this.switchButtonVoiceChange = switchButtonVoiceChange;
    this.tvBgMusicChange = tvBgMusicChange;
    this.tvBtnDns = tvBtnDns;
    this.tvButtonVoiceSwitch = tvButtonVoiceSwitch;
    this.tvExit = tvExit;
  }

  /**
   * Returns the same view that was passed to bind, so repeated calls give one instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams and
   * the view is left unattached for the caller to place.
   */
  @NonNull
  public static MineFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater while always passing false lets the parent supply LayoutParams
   * for the root, and inflate still returns the layout's own root rather than the parent.
   * Attaching happens through addView only when asked, so a caller passing true must also pass a
   * non-null parent.
   */
  @NonNull
  public static MineFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block gives failures a single exit: a null result breaks past the return, and id
   * still holds the id that failed, so the first missing view in lookup order is the one reported.
   * findChildViewById searches only below rootView, which is why the root is cast instead of
   * looked up.
   */
  @NonNull
  public static MineFragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if arrow_about is found but arrow_agreement is not, id was last set to
    // R.id.arrow_agreement. The block is left at the second check, and the remaining seventeen
    // views are never searched.
    missingId: {
      id = R.id.arrow_about;
      IconTitleRightArrow arrowAbout = ViewBindings.findChildViewById(rootView, id);
      if (arrowAbout == null) {
        break missingId;
      }

      id = R.id.arrow_agreement;
      IconTitleRightArrow arrowAgreement = ViewBindings.findChildViewById(rootView, id);
      if (arrowAgreement == null) {
        break missingId;
      }

      id = R.id.arrow_chenge_net;
      IconTitleRightArrow arrowChengeNet = ViewBindings.findChildViewById(rootView, id);
      if (arrowChengeNet == null) {
        break missingId;
      }

      id = R.id.arrow_clear_cache;
      IconTitleRightArrow arrowClearCache = ViewBindings.findChildViewById(rootView, id);
      if (arrowClearCache == null) {
        break missingId;
      }

      id = R.id.arrow_notification;
      IconTitleRightArrow arrowNotification = ViewBindings.findChildViewById(rootView, id);
      if (arrowNotification == null) {
        break missingId;
      }

      id = R.id.arrow_personal_service;
      IconTitleRightArrow arrowPersonalService = ViewBindings.findChildViewById(rootView, id);
      if (arrowPersonalService == null) {
        break missingId;
      }

      id = R.id.arrow_write_off;
      IconTitleRightArrow arrowWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (arrowWriteOff == null) {
        break missingId;
      }

      id = R.id.bar_title;
      TitleBar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btn_dns_switch;
      SwitchButton btnDnsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnDnsSwitch == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.rlBackgroundMusicControl;
      RelativeLayout rlBackgroundMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (rlBackgroundMusicControl == null) {
        break missingId;
      }

      id = R.id.rl_btn_dns;
      RelativeLayout rlBtnDns = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnDns == null) {
        break missingId;
      }

      id = R.id.rlButtonVoiceSwitchControl;
      RelativeLayout rlButtonVoiceSwitchControl = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonVoiceSwitchControl == null) {
        break missingId;
      }

      id = R.id.switchButtonBgMusicChange;
      SwitchButton switchButtonBgMusicChange = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonBgMusicChange == null) {
        break missingId;
      }

      id = R.id.switchButtonVoiceChange;
      SwitchButton switchButtonVoiceChange = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonVoiceChange == null) {
        break missingId;
      }

      id = R.id.tvBgMusicChange;
      TextView tvBgMusicChange = ViewBindings.findChildViewById(rootView, id);
      if (tvBgMusicChange == null) {
        break missingId;
      }

      id = R.id.tv_btn_dns;
      TextView tvBtnDns = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnDns == null) {
        break missingId;
      }

      id = R.id.tvButtonVoiceSwitch;
      TextView tvButtonVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      carbon.widget.TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. The LinearLayout cast throws
      // ClassCastException if bind was given a tree with a root of another type.
      return new MineFragmentSettingBinding((LinearLayout) rootView, arrowAbout, arrowAgreement,
          arrowChengeNet, arrowClearCache, arrowNotification, arrowPersonalService, arrowWriteOff,
          barTitle, btnDnsSwitch, feedback, rlBackgroundMusicControl, rlBtnDns,
          rlButtonVoiceSwitchControl, switchButtonBgMusicChange, switchButtonVoiceChange,
          tvBgMusicChange, tvBtnDns, tvButtonVoiceSwitch, tvExit);
    }
    // Runs only after a break. It turns the int id into a package:type/entry name so the message
    // is readable; getResourceName throws Resources.NotFoundException for an id these resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw happens before any binding exists, so no partly filled instance reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
