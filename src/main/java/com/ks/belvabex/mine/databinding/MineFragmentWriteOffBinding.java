/*
 * Binds the mine_fragment_write_off layout to five typed child views under a LinearLayout root.
 * Both inflate overloads end in bind, which looks the views up in a fixed order. bind throws a
 * NullPointerException naming the first absent id, so a returned binding never holds a null field.
 */
package com.ks.belvabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.component.ui.view.TitleBar;
import com.ks.belvabex.mine.R;

public final class MineFragmentWriteOffBinding implements ViewBinding {
  /**
   * android.widget.LinearLayout, the same class as llAgreement; the cast at the end of bind needs
   * the layout root to be this class or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barTitle;

  @NonNull
  public final CheckBox checkRisk;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCall;

  private MineFragmentWriteOffBinding(@NonNull LinearLayout rootView, @NonNull TitleBar barTitle,
      @NonNull CheckBox checkRisk, @NonNull LinearLayout llAgreement,
      @NonNull TextView tvAgreement, @NonNull TextView tvCall) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.checkRisk = checkRisk;
    this.llAgreement = llAgreement;
    this.tvAgreement = tvAgreement;
    this.tvCall = tvCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root gets LayoutParams. Attaching is a separate
   * addView when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static MineFragmentWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_write_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with bar_title and check_risk present but ll_agreement absent, the third check breaks
   * out with id equal to R.id.ll_agreement. The message then names that resource, and tv_agreement
   * and tv_call are never searched.
   */
  @NonNull
  public static MineFragmentWriteOffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      TitleBar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.check_risk;
      CheckBox checkRisk = ViewBindings.findChildViewById(rootView, id);
      if (checkRisk == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      return new MineFragmentWriteOffBinding((LinearLayout) rootView, barTitle, checkRisk,
          llAgreement, tvAgreement, tvCall);
    }
    // Converts the failing int id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
