/*
 * Binds the mine_fragment_personal_service_manage layout: under a LinearLayout root sit a
 * TitleBar, a SwitchButton from com.suke.widget, a RelativeLayout and a TextView. The inflate
 * overloads create the tree and hand it to bind. bind fetches the four views one by one by id and
 * builds the holder only when each one is present. The resulting fields are final, so they keep
 * pointing at these view instances for the binding's lifetime.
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

public final class MineFragmentPersonalServiceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barTitle;

  @NonNull
  public final SwitchButton btnRecommendSwitch;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final TextView tvRecommendManage;

  private MineFragmentPersonalServiceManageBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar barTitle, @NonNull SwitchButton btnRecommendSwitch,
      @NonNull RelativeLayout rlRecommend, @NonNull TextView tvRecommendManage) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.btnRecommendSwitch = btnRecommendSwitch;
    this.rlRecommend = rlRecommend;
    this.tvRecommendManage = tvRecommendManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentPersonalServiceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentPersonalServiceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it twice.
    View root = inflater.inflate(R.layout.mine_fragment_personal_service_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentPersonalServiceManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters only for reporting: with both rl_recommend and tv_recommend_manage missing, id
    // is rl_recommend when the break fires, so that is the name in the message.
    missingId: {
      id = R.id.bar_title;
      TitleBar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btn_recommend_switch;
      SwitchButton btnRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.rl_recommend;
      RelativeLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend_manage;
      TextView tvRecommendManage = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendManage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a differently typed root throws ClassCastException
      // rather than NullPointerException.
      return new MineFragmentPersonalServiceManageBinding((LinearLayout) rootView, barTitle,
          btnRecommendSwitch, rlRecommend, tvRecommendManage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
