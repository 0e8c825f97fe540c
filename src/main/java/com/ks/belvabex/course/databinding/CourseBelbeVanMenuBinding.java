/*
 * Binds a menu layout rooted in a carbon LinearLayout, exposing a handle line and icon, a list
 * container and its RecyclerView. inflate passes the new tree to bind, which looks up the four
 * child views and fails on the first one absent. topMenu and the root are the same view.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ImageView;
import carbon.widget.LinearLayout;

import com.ks.belvabex.course.R;

public final class CourseBelbeVanMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View handLine;

  @NonNull
  public final ImageView hangIcon;

  @NonNull
  public final LinearLayout rcLay;

  @NonNull
  public final RecyclerView rcMenuList;

  @NonNull
  public final LinearLayout topMenu;

  /**
   * Private; only bind calls it, after each child lookup has come back non-null.
   */
  private CourseBelbeVanMenuBinding(@NonNull LinearLayout rootView, @NonNull View handLine,
      @NonNull ImageView hangIcon, @NonNull LinearLayout rcLay, @NonNull RecyclerView rcMenuList,
      @NonNull LinearLayout topMenu) {
    this.rootView = rootView;
    this.handLine = handLine;
    this.hangIcon = hangIcon;
    this.rcLay = rcLay;
    this.rcMenuList = rcMenuList;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseBelbeVanMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the layout itself. With attachToParent true, parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static CourseBelbeVanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_follow_sing_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseBelbeVanMenuBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Checks run handLine, hangIcon, rcLay, rcMenuList. The block exits at the first miss, so if
    // both rcLay and rcMenuList are missing, id still holds rcLay.
    missingId: {
      id = R.id.handLine;
      View handLine = ViewBindings.findChildViewById(rootView, id);
      if (handLine == null) {
        break missingId;
      }

      id = R.id.hangIcon;
      // The generic lookup casts to carbon's ImageView, so a view with this id of another class
      // throws ClassCastException instead of breaking out.
      ImageView hangIcon = ViewBindings.findChildViewById(rootView, id);
      if (hangIcon == null) {
        break missingId;
      }

      id = R.id.rcLay;
      LinearLayout rcLay = ViewBindings.findChildViewById(rootView, id);
      if (rcLay == null) {
        break missingId;
      }

      id = R.id.rcMenuList;
      RecyclerView rcMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rcMenuList == null) {
        break missingId;
      }

      // A child search cannot find the root, so it is cast; a root that is not a carbon
      // LinearLayout throws ClassCastException.
      LinearLayout topMenu = (LinearLayout) rootView;

      return new CourseBelbeVanMenuBinding((LinearLayout) rootView, handLine, hangIcon, rcLay,
          rcMenuList, topMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
