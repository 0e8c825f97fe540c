/*
 * Wraps the course_fragment_belbevan layout so callers reach its child views through typed final
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind finds each required child by id, wraps the two included sub-layouts in their
 * own bindings, and hands everything to the private constructor. The object cannot change after
 * construction, and all fields point into the one tree that getRoot returns. Callers that already
 * hold an inflated view can call bind directly.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for course_fragment_belbevan, rooted at a ConstraintLayout. Every field is non-null
 * once bind returns.
 */
public final class CourseFragmentBelbevanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView btnMerge;

  @NonNull
  public final FrameLayout flCourseBelbeVanBottomContainer;

  @NonNull
  public final LottieAnimationView ivMergeFinger;

  @NonNull
  public final LottieAnimationView ivScrollFinger;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group layEdit;

  /**
   * Holds the binding of an included layout rather than a view, so that layout's children are
   * reached through its own fields.
   */
  @NonNull
  public final CourseBelbeVanMenuBinding layMenu;

  @NonNull
  public final CourseBelbeVanMergeBinding layMerge;

  @NonNull
  public final SimpleDraweeView sdvRoot;

  @NonNull
  public final View topMenuBg;

  @NonNull
  public final ImageView triangleView;

  /**
   * The same ConstraintLayout object that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout viewCourseBelbeVanRoot;

  private CourseFragmentBelbevanBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ImageView btnMerge,
      @NonNull FrameLayout flCourseBelbeVanBottomContainer,
      @NonNull LottieAnimationView ivMergeFinger, @NonNull LottieAnimationView ivScrollFinger,
      @NonNull Group layEdit, @NonNull CourseBelbeVanMenuBinding layMenu,
      @NonNull CourseBelbeVanMergeBinding layMerge, @NonNull SimpleDraweeView sdvRoot,
      @NonNull View topMenuBg, @NonNull ImageView triangleView,
      @NonNull ConstraintLayout viewCourseBelbeVanRoot) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnMerge = btnMerge;
    this.flCourseBelbeVanBottomContainer = flCourseBelbeVanBottomContainer;
    this.ivMergeFinger = ivMergeFinger;
    this.ivScrollFinger = ivScrollFinger;
    this.layEdit = layEdit;
    this.layMenu = layMenu;
    this.layMerge = layMerge;
    this.sdvRoot = sdvRoot;
    this.topMenuBg = topMenuBg;
    this.triangleView = triangleView;
    this.viewCourseBelbeVanRoot = viewCourseBelbeVanRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentBelbevanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentBelbevanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it build layout params from the root's
    // layout_ attributes without adding the view. The add happens below only when asked. If
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.course_fragment_belbevan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentBelbevanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Each step sets id before searching. When a break leaves the block, id therefore holds the
    // first child not found, and every lookup after it is skipped.
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btnMerge;
      ImageView btnMerge = ViewBindings.findChildViewById(rootView, id);
      if (btnMerge == null) {
        break missingId;
      }

      id = R.id.flCourseBelbeVanBottomContainer;
      FrameLayout flCourseBelbeVanBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCourseBelbeVanBottomContainer == null) {
        break missingId;
      }

      id = R.id.ivMergeFinger;
      LottieAnimationView ivMergeFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivMergeFinger == null) {
        break missingId;
      }

      id = R.id.ivScrollFinger;
      LottieAnimationView ivScrollFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollFinger == null) {
        break missingId;
      }

      id = R.id.layEdit;
      Group layEdit = ViewBindings.findChildViewById(rootView, id);
      if (layEdit == null) {
        break missingId;
      }

      id = R.id.layMenu;
      View layMenu = ViewBindings.findChildViewById(rootView, id);
      if (layMenu == null) {
        break missingId;
      }
      // The include is found by its own id, then wrapped so its inner views are typed too.
      CourseBelbeVanMenuBinding binding_layMenu = CourseBelbeVanMenuBinding.bind(layMenu);

      id = R.id.layMerge;
      View layMerge = ViewBindings.findChildViewById(rootView, id);
      if (layMerge == null) {
        break missingId;
      }
      CourseBelbeVanMergeBinding binding_layMerge = CourseBelbeVanMergeBinding.bind(layMerge);

      id = R.id.sdvRoot;
      SimpleDraweeView sdvRoot = ViewBindings.findChildViewById(rootView, id);
      if (sdvRoot == null) {
        break missingId;
      }

      id = R.id.topMenuBg;
      View topMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (topMenuBg == null) {
        break missingId;
      }

      id = R.id.triangleView;
      ImageView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check is needed. A root of any
      // other class fails here with ClassCastException, not with the missing-view message.
      ConstraintLayout viewCourseBelbeVanRoot = (ConstraintLayout) rootView;

      return new CourseFragmentBelbevanBinding((ConstraintLayout) rootView, bannerView, btnMerge,
          flCourseBelbeVanBottomContainer, ivMergeFinger, ivScrollFinger, layEdit, binding_layMenu,
          binding_layMerge, sdvRoot, topMenuBg, triangleView, viewCourseBelbeVanRoot);
    }
    // Reached only through a break. Example: if the layout lacks btnMerge, bannerView is found, id
    // becomes R.id.btnMerge, the lookup returns null, and the message ends with the name in
    // package:id/btnMerge form. The exception type is NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
